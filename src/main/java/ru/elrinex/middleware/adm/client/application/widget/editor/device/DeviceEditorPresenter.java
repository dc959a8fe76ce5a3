/*
 * Presenter for the device editor popup. On each reveal it looks at the device its view is
 * editing. It clears SLOT_COMMAND for a device without an id, or fills it with a new command grid
 * for that device from CommandEditorPresenter.commandGrid. The view binds the slot to its commands
 * container.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.device;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.PresenterWidget;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;

import ru.elrinex.middleware.adm.client.application.widget.editor.command.CommandEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.grid.CommandGridPresenter;
import ru.elrinex.middleware.model.Device;

public class DeviceEditorPresenter extends PresenterWidget<DeviceEditorView> {

    /**
     * Package-private so that DeviceEditorView can bind it to the container for the command grid.
     */
    static final SingleSlot<CommandGridPresenter> SLOT_COMMAND = new SingleSlot<>();

    private final Provider<CommandGridPresenter> commandGrids;

    @Inject
    DeviceEditorPresenter(EventBus eventBus, DeviceEditorView view, Provider<CommandGridPresenter> commandGrids) {
        super(eventBus, view);
        this.commandGrids = commandGrids;
    }

    /**
     * The commands of a saved device.
     */
    @Override
    protected void onReveal() {
        super.onReveal();
        // The view's device field is set by DeviceEditorView.edit, so edit has to run before the
        // reveal.
        Device device = getView().device;
        if (device.getId() == null) {
            clearSlot(SLOT_COMMAND);
        } else {
            setInSlot(SLOT_COMMAND, CommandEditorPresenter.commandGrid(commandGrids, device));
        }
    }
}
