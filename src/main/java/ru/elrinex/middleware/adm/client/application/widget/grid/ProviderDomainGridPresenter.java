/*
 * Lists provider domains in a grid backed by ProviderDomainResource, with a provider reference
 * column and a domain text column. The provider editor is an injected ProviderComboBox, so the
 * choice of providers is set up in that class, not here.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.data.properties.ProviderDomainProperties;
import ru.elrinex.middleware.api.admin.resource.ProviderDomainResource;
import ru.elrinex.middleware.model.ProviderDomain;

public class ProviderDomainGridPresenter extends EntityGridPresenter<ProviderDomain, ProviderDomainResource> {

    @Inject
    ProviderDomainGridPresenter(EventBus eventBus, ResourceDelegate<ProviderDomainResource> resourceDelegate,
            ProviderDomainProperties properties, AdmMessages messages, ProviderComboBox providerComboBox) {
        super(eventBus, ProviderDomain.class, resourceDelegate, properties);
        // Unlike the grids that build an EntityComboBox inline, this one takes its
        // ProviderComboBox from the injector together with the other constructor arguments.
        reference(messages.field_provider(), properties.provider(), providerComboBox);
        text(messages.field_domain(), properties.domain());
    }
}
