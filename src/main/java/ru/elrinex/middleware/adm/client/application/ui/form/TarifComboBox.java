/*
 * A tarif picker. It is a ProviderFilteredComboBox labelled with tarifName that reads each tarif's
 * provider, so filterForProvider narrows the list to the tarifs of one provider.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.middleware.adm.client.data.properties.TarifProperties;
import ru.elrinex.middleware.api.admin.resource.TarifResource;
import ru.elrinex.middleware.model.Tarif;

public class TarifComboBox extends ProviderFilteredComboBox<Tarif> {

    @Inject
    TarifComboBox(ResourceDelegate<TarifResource> resourceDelegate, TarifProperties properties) {
        super(resourceDelegate, properties, properties.tarifName(), properties.provider());
    }
}
