/*
 * The callbacks the account editor view makes into its presenter: editing a device from the
 * account's list, adding a new one, and producing a password.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.account;

import com.gwtplatform.mvp.client.UiHandlers;

import ru.elrinex.middleware.model.Device;

public interface AccountEditorUiHandlers extends UiHandlers {

    void onEditDevice(Device device);

    void onAddDevice();

    String generatePassword();
}
