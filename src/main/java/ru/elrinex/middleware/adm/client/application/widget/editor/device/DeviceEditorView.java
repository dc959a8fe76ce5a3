/*
 * The form view for a device. A GWT Editor driver binds the uniqueId, macAddress, deviceType and
 * provider fields to the Device properties of the same names. Below the form, a fixed-size
 * container receives the presenter's command grid through SLOT_COMMAND. edit keeps the device so
 * that DeviceEditorPresenter.onReveal can decide whether to show commands.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.device;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.container.FlowLayoutContainer;
import com.sencha.gxt.widget.core.client.container.SimpleContainer;
import com.sencha.gxt.widget.core.client.form.FieldLabel;
import com.sencha.gxt.widget.core.client.form.FormPanel.LabelAlign;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceTypeResource;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;

public class DeviceEditorView extends AbstractEditorView<Device, Integer> {

    /**
     * GWT generates this driver, which matches the view's non-private editor fields to Device
     * properties by name.
     */
    interface Driver extends SimpleBeanEditorDriver<Device, DeviceEditorView> {
    }

    final TextField uniqueId = new TextField();
    final TextField macAddress = new TextField();
    /**
     * Built in the constructor from the injected DeviceTypeResource and properties, and labelled
     * with the deviceType string.
     */
    final EntityComboBox<DeviceType> deviceType;
    final ProviderComboBox provider;
    @Ignore
    Device device;

    @Inject
    DeviceEditorView(EventBus eventBus, Driver driver, AdmMessages messages, ProviderComboBox provider,
                     ResourceDelegate<DeviceTypeResource> deviceTypes, DeviceTypeProperties deviceTypeProperties) {
        super(eventBus, driver);
        this.provider = provider;
        deviceType = new EntityComboBox<>(deviceTypes, deviceTypeProperties, deviceTypeProperties.deviceType());
        // The unique id is required, so the form does not validate while it is empty.
        uniqueId.setAllowBlank(false);
        SimpleContainer commands = new SimpleContainer();
        // 560 by 180 pixels for the command grid, which fits inside the 600-pixel-wide form.
        commands.setPixelSize(560, 180);
        FlowLayoutContainer form = new FlowLayoutContainer();
        // A negative height is ignored by setPixelSize, so only the width is fixed.
        form.setPixelSize(600, -1);
        form.add(new FieldLabel(uniqueId, messages.field_uniqueId()));
        form.add(new FieldLabel(macAddress, messages.field_macAddress()));
        form.add(new FieldLabel(deviceType, messages.field_deviceType()));
        form.add(new FieldLabel(provider, messages.field_provider()));
        FieldLabel commandsLabel = new FieldLabel(commands, messages.field_commands());
        commandsLabel.setLabelAlign(LabelAlign.TOP);
        form.add(commandsLabel);
        initWidget(form);
        // Must come after every editor field is assigned, deviceType and provider included,
        // because the driver reads them when it initializes.
        driver.initialize(this);
        // Whatever the presenter puts into SLOT_COMMAND is shown inside the commands container.
        bindSlot(DeviceEditorPresenter.SLOT_COMMAND, commands);
    }

    @Override
    public void edit(Device device) {
        // The device is stored before super.edit, so it is already set when the popup is revealed.
        this.device = device;
        super.edit(device);
    }
}
