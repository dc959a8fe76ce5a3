/*
 * Lists providers in a grid backed by ProviderResource: one text column for the name, one for the
 * auth key, and check columns for the enabled and permission flags. The configuration is only
 * column declarations; behaviour is inherited.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.api.admin.resource.ProviderResource;
import ru.elrinex.middleware.model.Provider;

public class ProviderGridPresenter extends EntityGridPresenter<Provider, ProviderResource> {

    @Inject
    ProviderGridPresenter(EventBus eventBus, ResourceDelegate<ProviderResource> resourceDelegate,
            ProviderProperties properties, AdmMessages messages) {
        super(eventBus, Provider.class, resourceDelegate, properties);
        // The name label is paired with the providerName accessor, because this entity's name
        // property is reached as providerName.
        text(messages.field_name(), properties.providerName());
        // The boolean properties use the check helper, which is distinct from the text columns.
        check(messages.field_enabled(), properties.enabled());
        text(messages.field_authkey(), properties.authkey());
        check(messages.field_displayInProviderList(), properties.displayInProviderList());
        check(messages.field_providerChangeAllowed(), properties.providerChangeAllowed());
        check(messages.field_allowQuickDeviceBind(), properties.allowQuickDeviceBind());
        check(messages.field_allowDeviceSubscription(), properties.allowDeviceSubscription());
    }
}
