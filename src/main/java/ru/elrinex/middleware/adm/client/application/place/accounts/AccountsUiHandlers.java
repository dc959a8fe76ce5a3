/*
 * Empty: no user actions go from this page's view to its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.accounts;

import com.gwtplatform.mvp.client.UiHandlers;

interface AccountsUiHandlers extends UiHandlers {
}
