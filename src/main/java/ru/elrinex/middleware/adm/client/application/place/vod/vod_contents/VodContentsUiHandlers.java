/*
 * Declares no methods, so the VOD contents view makes no callbacks into its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_contents;

import com.gwtplatform.mvp.client.UiHandlers;

interface VodContentsUiHandlers extends UiHandlers {
}
