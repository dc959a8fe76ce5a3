/*
 * Declares no methods, so the VOD content categories view makes no callbacks into its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_content_categories;

import com.gwtplatform.mvp.client.UiHandlers;

interface VodContentCategoriesUiHandlers extends UiHandlers {
}
