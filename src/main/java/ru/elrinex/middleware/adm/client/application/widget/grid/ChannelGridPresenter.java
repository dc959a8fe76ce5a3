/*
 * Grid presenter for channels, where each property is declared together with the widget that edits
 * it. Display number, name, enabled and EPG offset go through column(...) with their own field.
 * The EPG source channel goes through reference(...) with an entity combo box, and the tags go
 * through field(...) with a dual list.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.IntegerField;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.gxt.client.ui.field.EntityDualListField;
import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.adm.client.data.properties.ChannelTagProperties;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceChannelProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.api.admin.resource.ChannelTagResource;
import ru.elrinex.middleware.api.admin.resource.EpgSourceChannelResource;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;

public class ChannelGridPresenter extends EntityGridPresenter<Channel, ChannelResource> {

    @Inject
    ChannelGridPresenter(EventBus eventBus, ResourceDelegate<ChannelResource> resourceDelegate,
                         ChannelProperties properties, AdmMessages messages,
                         ResourceDelegate<EpgSourceChannelResource> epgSourceChannels,
                         EpgSourceChannelProperties epgSourceChannelProperties,
                         ResourceDelegate<ChannelTagResource> channelTags, ChannelTagProperties channelTagProperties) {
        super(eventBus, Channel.class, resourceDelegate, properties);
        column(messages.field_displayNumber(), properties.displayNumber(), new IntegerField());
        column(messages.field_name(), properties.name(), new TextField());
        column(messages.field_enabled(), properties.enabled(), new CheckBox());
        // The combo box is given the EPG source channel resource and shows each choice by its
        // name.
        reference(messages.field_epgSourceChannel(), properties.epgSourceChannel(),
                new EntityComboBox<>(epgSourceChannels, epgSourceChannelProperties, epgSourceChannelProperties.name()));
        column(messages.field_epgOffset(), properties.epgOffset(), new IntegerField());
        // The dual list is sized 290 by 130 pixels. It gets the channel tag resource and uses the
        // tag name as its label.
        EntityDualListField<ChannelTag> tags =
                new EntityDualListField<>(channelTags, channelTagProperties, channelTagProperties.name());
        tags.setPixelSize(290, 130);
        field(messages.field_tags(), properties.tags(), tags);
    }
}
