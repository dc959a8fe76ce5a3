/*
 * Grid presenter for EPG auto-replace rules, where each rule belongs to a group and has a search
 * text and a replacement text.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.EpgAutoReplaceGroupProperties;
import ru.elrinex.middleware.adm.client.data.properties.EpgAutoReplaceProperties;
import ru.elrinex.middleware.api.admin.resource.EpgAutoReplaceGroupResource;
import ru.elrinex.middleware.api.admin.resource.EpgAutoReplaceResource;
import ru.elrinex.middleware.model.EpgAutoReplace;

public class EpgAutoReplaceGridPresenter extends EntityGridPresenter<EpgAutoReplace, EpgAutoReplaceResource> {

    @Inject
    EpgAutoReplaceGridPresenter(EventBus eventBus, ResourceDelegate<EpgAutoReplaceResource> resourceDelegate,
            EpgAutoReplaceProperties properties, AdmMessages messages,
            ResourceDelegate<EpgAutoReplaceGroupResource> epgAutoReplaceGroups,
            EpgAutoReplaceGroupProperties epgAutoReplaceGroupProperties) {
        super(eventBus, EpgAutoReplace.class, resourceDelegate, properties);
        // The group is chosen from a combo box given the group resource, which shows each group by
        // its name.
        reference(messages.field_group(), properties.group(),
                new EntityComboBox<>(epgAutoReplaceGroups, epgAutoReplaceGroupProperties, epgAutoReplaceGroupProperties.name()));
        // search and replacement are separate plain text columns. This presenter does not check
        // them against each other.
        text(messages.field_search(), properties.search());
        text(messages.field_replacement(), properties.replacement());
    }
}
