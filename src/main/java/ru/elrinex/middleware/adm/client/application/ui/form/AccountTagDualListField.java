/*
 * A dual-list field for choosing account tags. The injected AccountTagResource delegate and
 * AccountTagProperties go straight to EntityDualListField, which shows each tag by its name
 * property. Because the constructor is annotated with @Inject, GIN supplies both dependencies
 * whenever a form injects this field.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.field.EntityDualListField;
import ru.elrinex.middleware.adm.client.data.properties.AccountTagProperties;
import ru.elrinex.middleware.api.admin.resource.AccountTagResource;
import ru.elrinex.middleware.model.AccountTag;

public class AccountTagDualListField extends EntityDualListField<AccountTag> {

    @Inject
    AccountTagDualListField(ResourceDelegate<AccountTagResource> resourceDelegate, AccountTagProperties properties) {
        super(resourceDelegate, properties, properties.name());
    }
}
