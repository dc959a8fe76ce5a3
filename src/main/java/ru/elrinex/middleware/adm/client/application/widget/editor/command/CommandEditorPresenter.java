/*
 * A confirmation popup for sending one command. The view shows only a label and a send button. Its
 * flush fills the command's device id, account id and creation time from the parent entity set
 * beforehand, then returns the command for saving. commandGrid is a helper that both the account
 * and device editors use to build a command grid for their entity.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.command;

import com.google.gwt.user.client.ui.Label;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.PresenterWidget;

import java.util.Date;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.widget.grid.CommandGridPresenter;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.Command;

/**
 * Confirms a command to send to the parent device or account, which the saved command names.
 */
public class CommandEditorPresenter extends PresenterWidget<CommandEditorPresenter.View> {

    @Inject
    CommandEditorPresenter(EventBus eventBus, View view) {
        super(eventBus, view);
    }

    /**
     * Writes the view's private field directly, which the nested class allows. It must be set
     * before flushing, or the command goes out without a device or account id.
     */
    public void setParentEntity(Object parentEntity) {
        getView().parentEntity = parentEntity;
    }

    /**
     * A new command grid showing the commands of a device or account.
     */
    public static CommandGridPresenter commandGrid(Provider<CommandGridPresenter> commandGrids, Object parentEntity) {
        // Takes a grid from the provider and gives the same entity both as its parent and as its
        // filter, so the grid lists that entity's commands and can send new ones for it.
        CommandGridPresenter commandGrid = commandGrids.get();
        commandGrid.setParentEntity(parentEntity);
        commandGrid.filterGridByParentEntity(parentEntity);
        return commandGrid;
    }

    static class View extends AbstractEditorView<Command, Integer> {

        private Object parentEntity;
        private Command command;

        @Inject
        View(EventBus eventBus, AdmMessages messages) {
            // No editor driver is passed. The view handles editing itself by overriding edit and
            // driverFlushEntity.
            super(eventBus, null);
            saveAndCloseButton.setText(messages.sendCommand());
            initWidget(new Label(messages.sendCommandConfirm()));
            // The only action left is save-and-close, relabelled as send, so confirming the
            // command also closes the popup.
            saveButton.removeFromParent();
        }

        @Override
        public void edit(Command command) {
            // Only keeps the command, since there are no fields to fill.
            this.command = command;
        }

        @Override
        protected Command driverFlushEntity() {
            // For a Device parent, both ids are set, and the account id is null if the device has
            // no account. For an Account parent, only the account id is set. For any other parent,
            // or none, both are left as they are.
            if (parentEntity instanceof Device) {
                Device device = (Device) parentEntity;
                command.setDeviceId(device.getId());
                command.setAccountId(device.getAccount() == null ? null : device.getAccount().getId());
            } else if (parentEntity instanceof Account) {
                command.setAccountId(((Account) parentEntity).getId());
            }
            // A created time that is already set is kept. Otherwise the current client time is
            // stamped.
            if (command.getCreated() == null) {
                command.setCreated(new Date());
            }
            return command;
        }
    }
}
