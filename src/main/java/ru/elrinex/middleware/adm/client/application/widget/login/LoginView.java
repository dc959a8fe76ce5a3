/*
 * Login dialog whose widgets UiBinder creates from a DialogBox template. Clicking the login button
 * and pressing Enter in the password field both call one submit step. That step clears the
 * previous error, passes the current login and password text to the UI handlers, and empties the
 * password field. The presenter reports a failed attempt back through showError.
 */
package ru.elrinex.middleware.adm.client.application.widget.login;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.Label;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.PopupViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.event.SelectEvent;
import com.sencha.gxt.widget.core.client.form.PasswordField;
import com.sencha.gxt.widget.core.client.form.TextField;

public class LoginView extends PopupViewWithUiHandlers<LoginUiHandlers> implements LoginPresenter.MyView {

    interface Binder extends UiBinder<DialogBox, LoginView> {
    }

    @UiField
    TextField login;

    @UiField
    PasswordField password;

    @UiField
    Label error;

    @Inject
    LoginView(EventBus eventBus, Binder binder) {
        super(eventBus);
        initWidget(binder.createAndBindUi(this));
    }

    @UiHandler("loginButton")
    void onLogin(SelectEvent event) {
        submit();
    }

    @UiHandler("password")
    void onPasswordKeyDown(KeyDownEvent event) {
        if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) {
            submit();
        }
    }

    @Override
    public void showError(String text) {
        error.setText(text);
    }

    private void submit() {
        error.setText("");
        getUiHandlers().login(login.getCurrentValue(), password.getCurrentValue());
        // The password is cleared only after the handler call, so the value sent is the one typed.
        // After an attempt, the login stays filled in and the password must be typed again.
        password.clear();
    }
}
