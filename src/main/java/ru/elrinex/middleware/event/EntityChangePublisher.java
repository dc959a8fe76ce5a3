/*
 * Turns Hibernate insert, update, collection update and delete callbacks into Spring application
 * events for channels, tags, favourite groups and the entities that assign tariffs. The
 * constructor hooks the instance straight into the session factory's listener registry, so every
 * session of that factory calls it. Updates compare the old row state with the entity to decide
 * whether EPG events are needed too, and deletes copy related collections into the event first.
 */
package ru.elrinex.middleware.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.EntityManagerFactory;

import org.hibernate.Hibernate;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.DeleteEvent;
import org.hibernate.event.spi.DeleteEventListener;
import org.hibernate.event.spi.EventType;
import org.hibernate.event.spi.PostCollectionUpdateEvent;
import org.hibernate.event.spi.PostCollectionUpdateEventListener;
import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostInsertEventListener;
import org.hibernate.event.spi.PostUpdateEvent;
import org.hibernate.event.spi.PostUpdateEventListener;
import org.hibernate.persister.entity.EntityPersister;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelDeleted;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelTagChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelTagDeleted;
import ru.elrinex.middleware.event.channel.UpdateCacheOnFavoriteGroupChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnFavoriteGroupDeleted;
import ru.elrinex.middleware.event.channel.UpdateCacheOnTarifChanged;
import ru.elrinex.middleware.event.epg.EpgSourceChannelChanged;
import ru.elrinex.middleware.event.epg.UpdateVersionOnChannelOffsetChanged;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderFreeChannel;
import ru.elrinex.middleware.model.Tarif;

/**
 * Publishes the cache events of saved and deleted entities from Hibernate's own events, so they are
 * published inside the writing transaction (a save's flush runs in its commit) and their
 * transactional listeners run after it commits. Deletes are seen when removed, before the flush,
 * while the collections a delete event carries can still be read.
 */
@Component
public class EntityChangePublisher implements PostInsertEventListener, PostUpdateEventListener,
        PostCollectionUpdateEventListener, DeleteEventListener {

    private final ApplicationEventPublisher publisher;

    public EntityChangePublisher(EntityManagerFactory entityManagerFactory, ApplicationEventPublisher publisher) {
        this.publisher = publisher;
        // Unwraps the JPA factory to Hibernate's to reach the registry, since listeners cannot be
        // added through the JPA API.
        EventListenerRegistry registry = entityManagerFactory.unwrap(SessionFactoryImplementor.class)
                .getServiceRegistry().getService(EventListenerRegistry.class);
        registry.appendListeners(EventType.POST_INSERT, this);
        registry.appendListeners(EventType.POST_UPDATE, this);
        registry.appendListeners(EventType.POST_COLLECTION_UPDATE, this);
        // Prepended so it runs before the delete listeners already registered, while the entity
        // and its collections are still unchanged.
        registry.prependListeners(EventType.DELETE, this);
    }

    @Override
    public void onPostInsert(PostInsertEvent event) {
        // An insert has no old row, so an all-null array serves as one: a new channel with an EPG
        // source channel set publishes EpgSourceChannelChanged, while a null offset equals null
        // and publishes nothing for the offset.
        changed(event.getEntity(), event.getPersister(), new Object[event.getState().length]);
    }

    @Override
    public void onPostUpdate(PostUpdateEvent event) {
        changed(event.getEntity(), event.getPersister(), event.getOldState());
    }

    /**
     * A channel that left a favourite group is refreshed on its own: the group's refresh reaches
     * only its channels now.
     */
    @Override
    public void onPostUpdateCollection(PostCollectionUpdateEvent event) {
        // The owner can be null; changed then matches no type and publishes nothing.
        Object owner = event.getAffectedOwnerOrNull();
        // No persister or old state is given, so only the plain change events fire, never the EPG
        // ones.
        changed(owner, null, null);
        if (owner instanceof FavoriteGroup) {
            // The stored snapshot holds the collection as last loaded or flushed; a group that
            // held channels 1, 2 and 3 and now holds 1 and 3 publishes an extra event for channel
            // 2.
            for (Object channel : (Collection<?>) event.getCollection().getStoredSnapshot()) {
                if (!((FavoriteGroup) owner).getChannels().contains(channel)) {
                    publisher.publishEvent(new UpdateCacheOnFavoriteGroupChanged(channel));
                }
            }
        }
    }

    @Override
    public boolean requiresPostCommitHanding(EntityPersister persister) {
        // False: these events are wanted inside the transaction, not from Hibernate's post-commit
        // handling.
        return false;
    }

    @Override
    public void onDelete(DeleteEvent event) {
        Object entity = event.getObject();
        if (entity instanceof Channel) {
            Channel channel = (Channel) entity;
            // The tags are copied now, while the channel's collection still reads its rows.
            publisher.publishEvent(new UpdateCacheOnChannelDeleted(channel, new ArrayList<>(channel.getTags())));
        } else if (entity instanceof ChannelTag) {
            ChannelTag channelTag = (ChannelTag) entity;
            publisher.publishEvent(new UpdateCacheOnChannelTagDeleted(channelTag, new ArrayList<>(channelTag.getTarifs())));
        } else if (entity instanceof FavoriteGroup) {
            FavoriteGroup favoriteGroup = (FavoriteGroup) entity;
            // Only ids are kept, so the event holds no channel instances.
            publisher.publishEvent(new UpdateCacheOnFavoriteGroupDeleted(favoriteGroup,
                    favoriteGroup.getChannels().stream().map(Channel::getId).collect(Collectors.toList())));
        } else {
            // Other types take the change path with no old state, so a deleted provider free
            // channel carries no previous device type.
            changed(entity, null, null);
        }
    }

    @Override
    public void onDelete(DeleteEvent event, Set transientEntities) {
        // Cascaded deletes arrive here and get the same events.
        onDelete(event);
    }

    /**
     * {@code oldState} is the row before the change, all nulls for an insert, or null when unknown
     * (a collection update or a delete). The collections the listeners read after the commit are
     * loaded here, while the session is open.
     */
    private void changed(Object entity, EntityPersister persister, Object[] oldState) {
        if (entity instanceof Channel) {
            Channel channel = (Channel) entity;
            Hibernate.initialize(channel.getTags());
            publisher.publishEvent(new UpdateCacheOnChannelChanged(channel));
            // oldState is non-null only for inserts and updates, which also pass the persister, so
            // previous never sees a null persister.
            if (oldState != null && !Objects.equals(previous(persister, oldState, "epgSourceChannel"), channel.getEpgSourceChannel())) {
                publisher.publishEvent(new EpgSourceChannelChanged(channel));
            }
            // The same check for the offset; Objects.equals treats two nulls as equal.
            if (oldState != null && !Objects.equals(previous(persister, oldState, "epgOffset"), channel.getEpgOffset())) {
                publisher.publishEvent(new UpdateVersionOnChannelOffsetChanged(channel));
            }
        } else if (entity instanceof ChannelTag) {
            Hibernate.initialize(((ChannelTag) entity).getTarifs());
            publisher.publishEvent(new UpdateCacheOnChannelTagChanged(entity));
        } else if (entity instanceof FavoriteGroup) {
            publisher.publishEvent(new UpdateCacheOnFavoriteGroupChanged(entity));
        } else if (entity instanceof ProviderFreeChannel) {
            // A provider free channel moved from device type 3 to 5 publishes 3; an insert
            // publishes null, since its all-null old row has no device type.
            DeviceType previous = oldState == null ? null : (DeviceType) previous(persister, oldState, "deviceType");
            publisher.publishEvent(new UpdateCacheOnTarifChanged(entity, previous == null ? null : previous.getId()));
        } else if (entity instanceof Tarif || entity instanceof Provider
                || entity instanceof AccountSubscription || entity instanceof DeviceSubscription) {
            // These sources have no previous value to pass.
            publisher.publishEvent(new UpdateCacheOnTarifChanged(entity, null));
        }
    }

    /**
     * A many-to-one's old value is the same instance as its new one when the row is the same: the
     * session holds one instance per row.
     */
    private static Object previous(EntityPersister persister, Object[] oldState, String property) {
        // The index comes from the entity's metamodel and matches the order of Hibernate's state
        // array.
        return oldState[persister.getEntityMetamodel().getPropertyIndex(property)];
    }
}
