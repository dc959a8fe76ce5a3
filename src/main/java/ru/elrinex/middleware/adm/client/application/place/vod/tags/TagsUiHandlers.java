/*
 * Declares no methods, so the tags view makes no callbacks into its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.tags;

import com.gwtplatform.mvp.client.UiHandlers;

interface TagsUiHandlers extends UiHandlers {
}
