/*
 * Grid presenter for devices whose grid is the injected DeviceGrid, so the columns are defined
 * there and not here.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.DeviceGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.device.DeviceEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceResource;
import ru.elrinex.middleware.model.Device;

public class DeviceGridPresenter extends AbstractGridPresenter<Device, Integer, DeviceResource, DeviceEditorPresenter> {

    /**
     * Only wraps the injected DeviceGrid and adds no columns of its own.
     */
    static class View extends AbstractGridView<Device, Integer, DeviceGrid> {
        @Inject
        View(DeviceGrid grid) {
            super(grid);
        }
    }

    /**
     * Editing goes through DeviceEditorPresenter, named as the base presenter's editor type.
     * Loading and saving use the device resource delegate and properties passed to super.
     */
    @Inject
    DeviceGridPresenter(EventBus eventBus, View view, ResourceDelegate<DeviceResource> resourceDelegate,
                        DeviceProperties properties) {
        super(eventBus, view, Device.class, resourceDelegate, properties);
    }
}
