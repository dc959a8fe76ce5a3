/*
 * Lists right holder contracts in a grid backed by RightHolderContractResource, with columns for
 * the right holder, name, start and stop. The right holder column is edited through a combo box
 * that loads right holders from RightHolderResource, so this grid uses two resources.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.RightHolderContractProperties;
import ru.elrinex.middleware.adm.client.data.properties.RightHolderProperties;
import ru.elrinex.middleware.api.admin.resource.RightHolderContractResource;
import ru.elrinex.middleware.api.admin.resource.RightHolderResource;
import ru.elrinex.middleware.model.RightHolderContract;

public class RightHolderContractGridPresenter extends EntityGridPresenter<RightHolderContract, RightHolderContractResource> {

    @Inject
    RightHolderContractGridPresenter(EventBus eventBus, ResourceDelegate<RightHolderContractResource> resourceDelegate,
            RightHolderContractProperties properties, AdmMessages messages,
            ResourceDelegate<RightHolderResource> rightHolders, RightHolderProperties rightHolderProperties) {
        super(eventBus, RightHolderContract.class, resourceDelegate, properties);
        // The combo box shows each right holder by its name accessor, and its list comes from the
        // separately injected RightHolderResource delegate.
        reference(messages.field_rightHolder(), properties.rightHolder(),
                new EntityComboBox<>(rightHolders, rightHolderProperties, rightHolderProperties.name()));
        text(messages.field_name(), properties.name());
        // Start and stop are added as date columns with the flag true, matching the EPG event and
        // VNC history grids.
        dateColumn(messages.field_start(), properties.start(), true);
        dateColumn(messages.field_stop(), properties.stop(), true);
    }
}
