/*
 * Lists tariffs in a grid backed by TarifResource, with columns for the name, provider, enabled
 * flag and tariff tag. The provider reference uses the injected ProviderComboBox, while the tag
 * reference builds an EntityComboBox over TarifTagResource. Two different editor sources therefore
 * serve the two reference columns.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.data.properties.TarifProperties;
import ru.elrinex.middleware.adm.client.data.properties.TarifTagProperties;
import ru.elrinex.middleware.api.admin.resource.TarifResource;
import ru.elrinex.middleware.api.admin.resource.TarifTagResource;
import ru.elrinex.middleware.model.Tarif;

public class TarifGridPresenter extends EntityGridPresenter<Tarif, TarifResource> {

    @Inject
    TarifGridPresenter(EventBus eventBus, ResourceDelegate<TarifResource> resourceDelegate, TarifProperties properties,
            AdmMessages messages, ProviderComboBox providerComboBox, ResourceDelegate<TarifTagResource> tarifTags,
            TarifTagProperties tarifTagProperties) {
        super(eventBus, Tarif.class, resourceDelegate, properties);
        // The name label is paired with the tarifName accessor, since the entity exposes its name
        // under that property.
        text(messages.field_name(), properties.tarifName());
        reference(messages.field_provider(), properties.provider(), providerComboBox);
        check(messages.field_enabled(), properties.enabled());
        // Tags are loaded through their own delegate and are shown by the tag name accessor.
        reference(messages.field_tarifTag(), properties.tarifTag(),
                new EntityComboBox<>(tarifTags, tarifTagProperties, tarifTagProperties.name()));
    }
}
