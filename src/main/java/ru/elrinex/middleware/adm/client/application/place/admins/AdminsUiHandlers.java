/*
 * Empty: this page's view passes no actions to its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.admins;

import com.gwtplatform.mvp.client.UiHandlers;

interface AdminsUiHandlers extends UiHandlers {
}
