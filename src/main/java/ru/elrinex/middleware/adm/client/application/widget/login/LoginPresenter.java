/*
 * Handles the login popup: the view sends credentials to login, which passes them to
 * SecurityManager along with a callback. On success the widget removes itself from its slot. On
 * failure the view shows a localized error. The view must have this presenter as its UI handler
 * before login can be called, which the constructor ensures.
 */
package ru.elrinex.middleware.adm.client.application.widget.login;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.PopupView;
import com.gwtplatform.mvp.client.PresenterWidget;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.security.SecurityManager;

/**
 * Login dialog. It closes itself once the login succeeds; the application follows the login
 * event.
 */
public class LoginPresenter extends PresenterWidget<LoginPresenter.MyView> implements LoginUiHandlers {

    interface MyView extends PopupView, HasUiHandlers<LoginUiHandlers> {
        void showError(String error);
    }

    private final SecurityManager securityManager;
    private final AdmMessages messages;

    @Inject
    LoginPresenter(EventBus eventBus, MyView view, SecurityManager securityManager, AdmMessages messages) {
        super(eventBus, view);
        this.securityManager = securityManager;
        this.messages = messages;
        // Without this call the view would have no handler to send the login action to.
        getView().setUiHandlers(this);
    }

    @Override
    public void login(String login, String password) {
        securityManager.login(login, password, new SecurityManager.Callback() {
            @Override
            public void onSuccess() {
                // Removing the widget from its parent slot is what closes the popup.
                removeFromParentSlot();
            }

            @Override
            public void onFailure(String error) {
                // The error text from SecurityManager is not shown; the view always gets the fixed
                // loginFailed message.
                getView().showError(messages.loginFailed());
            }
        });
    }
}
