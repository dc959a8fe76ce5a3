/*
 * Handler type for the favorite groups view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.favorite_groups;

import com.gwtplatform.mvp.client.UiHandlers;

interface FavoriteGroupsUiHandlers extends UiHandlers {
}
