/*
 * Listens for change and delete events on tariffs, channel tags, channels and favourite groups,
 * and for EPG source and offset changes. Each listener runs asynchronously after the publishing
 * transaction commits, refreshes the matching entity caches and usually publishes a CAS event
 * built by CasEventFactory. Channel and tag listeners also raise state flags in
 * ConfigurationService. The two checkAndNotify methods read and clear those flags and publish one
 * NotifyDevicesOnline event per raised flag, so many edits lead to a single device notification.
 */
package ru.elrinex.middleware.services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.event.TransactionalEventListener;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.epg.EpgManager;
import ru.elrinex.middleware.event.cas.CasEventFactory;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelDeleted;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelTagChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelTagDeleted;
import ru.elrinex.middleware.event.channel.UpdateCacheOnFavoriteGroupChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnFavoriteGroupDeleted;
import ru.elrinex.middleware.event.channel.UpdateCacheOnTarifChanged;
import ru.elrinex.middleware.event.device.NotifyDevicesOnline;
import ru.elrinex.middleware.event.epg.EpgSourceChannelChanged;
import ru.elrinex.middleware.event.epg.UpdateVersionOnChannelOffsetChanged;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderFreeChannel;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.util.cache.EntityCacheManager;

@Service
public class ChannelManagementService
{
	private static final Logger logger = LogManager.getLogger(ChannelManagementService.class);
	private final ConfigurationService configurationService;
	private final ChannelRepository channelRepository;
	public final Map<Channel, List<ChannelTag>> changedChannels = new ConcurrentHashMap<>();
	private final EntityCacheManager entityCacheManager;
	private final ApplicationEventPublisher eventPublisher;
	private final EpgManager epgManager;
	private final CasEventFactory casEventFactory;

	@Autowired
	public ChannelManagementService(final ConfigurationService configurationService,
									final ChannelRepository channelRepository,
									final EntityCacheManager entityCacheManager,
									final ApplicationEventPublisher eventPublisher,
									final EpgManager epgManager,
									final CasEventFactory casEventFactory) {
		this.configurationService = configurationService;
		this.channelRepository = channelRepository;
		this.entityCacheManager = entityCacheManager;
		this.eventPublisher = eventPublisher;
		this.casEventFactory = casEventFactory;
		this.epgManager = epgManager;
	}

	/**
	 * The runtime type of the event source picks the work, and a source of any other type is
	 * ignored. A Tarif rebuilds every tariff cache, its tag cache, and notifies both devices and
	 * CAS. A Provider, ProviderFreeChannel, AccountSubscription or DeviceSubscription refreshes
	 * only the tariff-cache slice tied to that entity.
	 */
	@TransactionalEventListener(UpdateCacheOnTarifChanged.class)
	@Async
	public void handleTarifChanged(final UpdateCacheOnTarifChanged event) {
		Object source = event.getSource();
		if (source instanceof Tarif) {
			Tarif tarif = (Tarif) source;
			// For a Tarif source, the full clear-and-rebuild of all tariff caches runs before the
			// tag cache is refreshed for this one tariff.
			refreshTariffsCaches();
			entityCacheManager.refreshChannelTagsCache(Collections.singletonList(tarif));
			eventPublisher.publishEvent(new NotifyDevicesOnline(tarif));
			eventPublisher.publishEvent(casEventFactory.create(tarif));
		} else if (source instanceof ChannelTag) {
			ChannelTag channelTag = (ChannelTag) source;
			List<Tarif> tariffs = channelTag.getTarifs();
			entityCacheManager.refreshChannelTagsCache(tariffs);
			eventPublisher.publishEvent(casEventFactory.create(channelTag, tariffs));
		} else if (source instanceof Provider) {
			Provider provider = (Provider) source;
			entityCacheManager.refreshTariffsCacheByProviders(Collections.singletonList(provider));
		} else if (source instanceof ProviderFreeChannel) {
			ProviderFreeChannel providerFreeChannel = (ProviderFreeChannel) source;
			// Besides the changed free channel, the cache manager also gets the previous device
			// type id that the event carries.
			entityCacheManager.refreshTariffsCacheByProviderFreeChannels(Collections.singletonList(providerFreeChannel),
					event.getPreviousDeviceTypeId());
		} else if (source instanceof AccountSubscription) {
			AccountSubscription accountSubscription = (AccountSubscription) source;
			Account account = accountSubscription.getAccount();
			if (account != null) {
				entityCacheManager.refreshTariffsCacheByAccountSubscriptions(account);
			}
			// This CAS event is published even when the subscription has no account, in which case
			// the factory receives null. The same holds for the device branch below.
			eventPublisher.publishEvent(casEventFactory.create(account));
		} else if (source instanceof DeviceSubscription) {
			DeviceSubscription deviceSubscription = (DeviceSubscription) source;
			Device device = deviceSubscription.getDevice();
			if (device != null) {
				entityCacheManager.refreshTariffsCacheByDeviceSubscriptions(device);
			}
			eventPublisher.publishEvent(casEventFactory.create(device));
		}
	}

	/**
	 * Unlike handleTarifChanged, a Tarif source here refreshes only its tag cache and CAS entry,
	 * with no full tariff rebuild and no direct device notification.
	 */
	@TransactionalEventListener(UpdateCacheOnChannelTagChanged.class)
	@Async
	public void handleChannelTagChange(final UpdateCacheOnChannelTagChanged event) {
		Object source = event.getSource();
		if (source instanceof ChannelTag) {
			ChannelTag channelTag = (ChannelTag) source;
			List<Tarif> tariffs = channelTag.getTarifs();
			entityCacheManager.refreshChannelTagsCache(tariffs);
			eventPublisher.publishEvent(casEventFactory.create(channelTag, tariffs));
		} else if (source instanceof Tarif) {
			Tarif tarif = (Tarif) source;
			entityCacheManager.refreshChannelTagsCache(Collections.singletonList(tarif));
			eventPublisher.publishEvent(casEventFactory.create(tarif));
		}
		// The tag flag is raised for every event, whatever the source type, so
		// checkAndNotifyOnChannelTagsChanged will publish on its next call.
		configurationService.setChannelTagConfigState(true);
	}

	@TransactionalEventListener(UpdateCacheOnChannelTagDeleted.class)
	@Async
	public void handleChannelTagDelete(final UpdateCacheOnChannelTagDeleted event) {
		Object source = event.getSource();
		if (source instanceof ChannelTag) {
			ChannelTag channelTag = (ChannelTag) source;
			entityCacheManager.refreshChannelsCache(Collections.singletonList(channelTag));
			List<Tarif> tariffs = event.getTariffs();
			if (!tariffs.isEmpty()) {
				entityCacheManager.refreshChannelTagsCache(tariffs);
			}
			eventPublisher.publishEvent(casEventFactory.create(channelTag, tariffs));

			// Unlike handleChannelTagChange, the flag is raised here only when the source really
			// is a ChannelTag.
			configurationService.setChannelTagConfigState(true);
		}
	}

	@TransactionalEventListener(UpdateCacheOnChannelChanged.class)
	@Async
	public void handleChannelChange(final UpdateCacheOnChannelChanged event) {
		final Object source = event.getSource();
		if (source instanceof Channel) {
			Channel channel = (Channel) source;
			final List<ChannelTag> channelTags = channel.getTags();
			// The channel is stored in the cache first, and then the channel lists of each of its
			// tags are refreshed.
			this.entityCacheManager.putChannel(channel);

			logger.debug("List of channel tags to be updated: {}", channelTags);
			// A copy of the channel's tag list is passed, so the cache manager gets its own list
			// rather than the channel's.
			this.entityCacheManager.refreshChannelsCache(new ArrayList<>(channelTags));
			eventPublisher.publishEvent(casEventFactory.create(channel, channelTags));
		} else if (source instanceof ChannelTag) {
			ChannelTag channelTag = (ChannelTag) source;
			this.entityCacheManager.refreshChannelsCache(Collections.singletonList(channelTag));
			eventPublisher.publishEvent(casEventFactory.create(channelTag, channelTag.getTarifs()));
		}
		// The channel flag is raised for every event, including sources that match neither branch.
		this.configurationService.setChannelConfigState(true);
	}

	@TransactionalEventListener(UpdateCacheOnChannelDeleted.class)
	@Async
	public void handleChannelDelete(final UpdateCacheOnChannelDeleted event) {
		Object source = event.getSource();
		if (source instanceof Channel) {
			Channel channel = (Channel) source;
			this.entityCacheManager.removeChannel(channel);
			this.entityCacheManager.refreshFavoriteGroupsCache(Collections.singletonList(channel.getId()));

			List<ChannelTag> channelTags = event.getChannelTags();
			if (!channelTags.isEmpty()) {
				this.entityCacheManager.refreshChannelsCache(channelTags);
			}
			eventPublisher.publishEvent(casEventFactory.create(channel, channelTags));
			eventPublisher.publishEvent(casEventFactory.create(channel));
		}
		this.configurationService.setChannelConfigState(true);
	}

	/**
	 * A Channel source refreshes favourites for its own id. A FavoriteGroup source first loads
	 * from the repository the ids of all channels in that group and refreshes those.
	 */
	@TransactionalEventListener(UpdateCacheOnFavoriteGroupChanged.class)
	@Async
	public void handleFavoriteGroupChange(final UpdateCacheOnFavoriteGroupChanged event) {
		Object source = event.getSource();
		if (source instanceof Channel) {
			Channel channel = (Channel) source;
			this.entityCacheManager.refreshFavoriteGroupsCache(Collections.singletonList(channel.getId()));
		} else if (source instanceof FavoriteGroup) {
			FavoriteGroup favoriteGroup = (FavoriteGroup) source;
			List<Integer> channelIds = this.channelRepository.findByFavoritesGroup(favoriteGroup.getId());
			this.entityCacheManager.refreshFavoriteGroupsCache(channelIds);
		}
	}

	@TransactionalEventListener(UpdateCacheOnFavoriteGroupDeleted.class)
	@Async
	public void handleFavoriteGroupDelete(final UpdateCacheOnFavoriteGroupDeleted event) {
		Object source = event.getSource();
		if (source instanceof FavoriteGroup) {
			// On delete, the channel ids come from the event, with no repository query. An empty
			// list skips the refresh entirely.
			List<Integer> channelIds = event.getChannelIds();
			if (!channelIds.isEmpty()) {
				this.entityCacheManager.refreshFavoriteGroupsCache(channelIds);
			}
		}
	}

	@TransactionalEventListener(EpgSourceChannelChanged.class)
	@Async
	public void handleEpgSourceChannelChange(final EpgSourceChannelChanged event) {
		// The flag is raised before the source type is checked and before the import, so it is set
		// even when the import is skipped or fails. The import runs on this listener's async
		// thread.
		this.configurationService.setChannelConfigState(true);
		final Object source = event.getSource();
		if (source instanceof Channel) {
			Channel channel = (Channel) source;
			logger.info("Starting EPG import for {} due to changing EPG source channel.", channel);
			this.epgManager.importEPGForChannel(channel);
		}
	}

	@TransactionalEventListener(UpdateVersionOnChannelOffsetChanged.class)
	@Async
	public void handleUpdateVersionOnChannelOffsetChanged(final UpdateVersionOnChannelOffsetChanged event) {
		// Every offset change bumps the EPG version once, and nothing from the event is read.
		this.configurationService.incrementEpgVersion();
	}

	/**
	 * The tariff caches are cleared first. The four rebuilds then follow in a fixed order: free
	 * channels, providers, device subscriptions, account subscriptions.
	 */
	public void refreshTariffsCaches() {
		this.entityCacheManager.cleanTariffsCaches();
		this.entityCacheManager.refreshTariffsCacheByProviderFreeChannels();
		this.entityCacheManager.refreshTariffsCacheByProviders();
		this.entityCacheManager.refreshTariffsCacheByDeviceSubscriptions();
		this.entityCacheManager.refreshTariffsCacheByAccountSubscriptions();
	}

	/**
	 * Turns any number of channel changes since the last call into one NotifyDevicesOnline event.
	 * The flag is cleared before the event is published, so a change flagged meanwhile is kept
	 * for the next call.
	 */
	public void checkAndNotifyOnChannelsChanged() {
		if (this.configurationService.getChannelConfigState()) {
			this.configurationService.setChannelConfigState(false);
			eventPublisher.publishEvent(new NotifyDevicesOnline("StateChannelConfig"));
		}
	}

	/**
	 * Works like checkAndNotifyOnChannelsChanged but for the tag flag, and its event has a
	 * different string as its source. For example, three tag edits before a call raise the flag
	 * once, so that call publishes one event and the next call publishes nothing.
	 */
	public void checkAndNotifyOnChannelTagsChanged() {
		if (this.configurationService.getChannelTagConfigState()) {
			this.configurationService.setChannelTagConfigState(false);
			eventPublisher.publishEvent(new NotifyDevicesOnline("StateChannelTagConfig"));
		}
	}

}
