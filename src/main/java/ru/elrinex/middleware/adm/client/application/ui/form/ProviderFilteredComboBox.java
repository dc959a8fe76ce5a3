/*
 * Base combo box for entities that each carry a provider. A subclass passes a value provider that
 * reads an item's provider. The constructor installs a store filter that checks that provider
 * against the chosen one. The filter reads the provider field each time it runs, and
 * filterForProvider both sets the field and turns filtering on.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.Provider;

/**
 * Offers only the entities of one provider once filterForProvider was called.
 */
public class ProviderFilteredComboBox<X> extends EntityComboBox<X> {

    private Provider provider;

    protected ProviderFilteredComboBox(ResourceDelegate<? extends CrudResource<X, ?>> resourceDelegate,
                                       ImprovedPropertyAccess<X, ?> properties, ValueProvider<X, String> label,
                                       ValueProvider<X, Provider> providerOf) {
        super(resourceDelegate, properties, label);
        // A null provider lets every item through. Otherwise an item stays only if it has a
        // provider with an equal id, so items without a provider are hidden.
        getStore().addFilter((store, parent, item) -> provider == null || providerOf.getValue(item) != null
                && provider.getId().equals(providerOf.getValue(item).getId()));
    }

    public void filterForProvider(Provider provider) {
        this.provider = provider;
        getStore().setEnableFilters(true);
    }
}
