/*
 * Presenter for the account editor. It hands view callbacks to itself, puts a command grid in
 * SLOT_COMMAND for accounts that have an id, and opens the injected DeviceEditorPresenter as a
 * popup. A device saved in that popup is written into the account view's device grid store: it is
 * added when indexOf cannot find it and updated otherwise. savedAccount turns the view's account
 * id into an Account that holds only that id.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.account;

import com.google.gwt.user.client.Random;
import com.google.inject.ImplementedBy;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.PresenterWidget;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;
import com.sencha.gxt.data.shared.ListStore;

import ru.elrinex.gxt.client.widget.editor.EditorView;
import ru.elrinex.middleware.adm.client.application.widget.editor.command.CommandEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.editor.device.DeviceEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.grid.CommandGridPresenter;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;

/**
 * Account editor. A device is edited in the device editor, but it joins or leaves the account's
 * device list only in this editor: the account's save stores the list.
 */
public class AccountEditorPresenter extends PresenterWidget<AccountEditorPresenter.MyView>
        implements AccountEditorUiHandlers {

    @ImplementedBy(AccountEditorView.class)
    public interface MyView extends EditorView<Account>, HasUiHandlers<AccountEditorUiHandlers> {

        void setDeviceCountPerAccountLimit(String deviceCountPerAccountLimit);

        /**
         * Returns null while the account has no id. savedAccount and onReveal depend on that.
         */
        Integer getAccountId();

        String getNewPin();

        void clearPinField();
    }

    /**
     * The slot where the account's command grid sits. Callers clear it for an account without an
     * id.
     */
    public static final SingleSlot<CommandGridPresenter> SLOT_COMMAND = new SingleSlot<>();

    private final DeviceEditorPresenter deviceEditor;
    /**
     * A Provider rather than one instance, so CommandEditorPresenter.commandGrid can take a grid
     * from it on every reveal.
     */
    private final Provider<CommandGridPresenter> commandGrids;

    @Inject
    AccountEditorPresenter(EventBus eventBus, MyView view, DeviceEditorPresenter deviceEditor,
                           Provider<CommandGridPresenter> commandGrids) {
        super(eventBus, view);
        this.deviceEditor = deviceEditor;
        this.commandGrids = commandGrids;
        // Sends the view's device and password callbacks to this presenter.
        view.setUiHandlers(this);
    }

    /**
     * The commands of a saved account.
     */
    @Override
    protected void onReveal() {
        super.onReveal();
        Account account = savedAccount();
        if (account == null) {
            clearSlot(SLOT_COMMAND);
        } else {
            // The slot gets a grid on each reveal, which replaces the one shown before.
            setInSlot(SLOT_COMMAND, CommandEditorPresenter.commandGrid(commandGrids, account));
        }
    }

    /**
     * Builds a new Account that carries only the id, not the account being edited. For example, a
     * view id of 42 gives Account{id=42}, and a null id gives null.
     */
    private Account savedAccount() {
        Integer accountId = getView().getAccountId();
        if (accountId == null) {
            return null;
        }
        Account account = new Account();
        account.setId(accountId);
        return account;
    }

    /**
     * The account's devices come without their account: the device gets the one it is shown
     * under, for the commands sent from it.
     */
    @Override
    public void onEditDevice(Device device) {
        // For an account that has not been saved, this sets the device's account to null. Commands
        // sent from that device then go out without an account id.
        device.setAccount(savedAccount());
        // The save handler on the shared device editor is replaced on every call, so it always
        // writes into this editor's current device store.
        deviceEditor.getView().setSaveHandler((edited, close) -> {
            // MyView has no member for the device list: its grid is reached in the view
            ListStore<Device> devices = ((AccountEditorView) getView()).devices.getStore();
            // A device not yet in the store, such as the new one from onAddDevice, is appended. A
            // device already there is refreshed in place.
            if (devices.indexOf(edited) < 0) {
                devices.add(edited);
            } else {
                devices.update(edited);
            }
            if (close) {
                removeFromPopupSlot(deviceEditor);
            }
        });
        // edit has to run before addToPopupSlot. DeviceEditorPresenter.onReveal reads the device
        // that edit stores in its view.
        deviceEditor.getView().edit(device);
        addToPopupSlot(deviceEditor);
    }

    @Override
    public void onAddDevice() {
        // Opens the same popup with an empty Device. Its null id leaves the command slot empty and
        // makes the save handler append it.
        onEditDevice(new Device());
    }

    @Override
    public String generatePassword() {
        // Random.nextInt(9000) gives 0 to 8999, so the result is always four digits, from "1000"
        // to "9999".
        return String.valueOf(1000 + Random.nextInt(9000));
    }
}
