/*
 * Declares no methods, so the tag lists view makes no callbacks into its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.tag_lists;

import com.gwtplatform.mvp.client.UiHandlers;

interface TagListsUiHandlers extends UiHandlers {
}
