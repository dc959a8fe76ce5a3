/*
 * Empty: the page's view passes no user actions to its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.account_tag;

import com.gwtplatform.mvp.client.UiHandlers;

interface AccountTagsUiHandlers extends UiHandlers {
}
