/*
 * Callback the login view invokes to submit the credentials the user entered.
 */
package ru.elrinex.middleware.adm.client.application.widget.login;

import com.gwtplatform.mvp.client.UiHandlers;

interface LoginUiHandlers extends UiHandlers {

    void login(String login, String password);
}
