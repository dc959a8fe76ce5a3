/*
 * Lists provider networks in a grid backed by ProviderNetworkResource, with a provider reference
 * column and a network text column. The provider editor is an injected ProviderComboBox, as in the
 * provider domain grid.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.data.properties.ProviderNetworkProperties;
import ru.elrinex.middleware.api.admin.resource.ProviderNetworkResource;
import ru.elrinex.middleware.model.ProviderNetwork;

public class ProviderNetworkGridPresenter extends EntityGridPresenter<ProviderNetwork, ProviderNetworkResource> {

    @Inject
    ProviderNetworkGridPresenter(EventBus eventBus, ResourceDelegate<ProviderNetworkResource> resourceDelegate,
            ProviderNetworkProperties properties, AdmMessages messages, ProviderComboBox providerComboBox) {
        super(eventBus, ProviderNetwork.class, resourceDelegate, properties);
        // The provider accessor links each row to the provider chosen in the injected combo box.
        reference(messages.field_provider(), properties.provider(), providerComboBox);
        text(messages.field_network(), properties.network());
    }
}
