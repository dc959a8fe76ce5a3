/*
 * Keeps the id-to-id lookup maps that decide which channels a device sees, filled from the
 * repositories and readable through the package-private fields. Callers pass the tags, tariffs,
 * channels, providers or subscribers that changed, and each refresh rewrites only those keys, one
 * at a time. Readers may therefore briefly see some keys refreshed and others not. Each stored
 * list is replaced whole and never edited in place. Channel entities are changed only by explicit
 * put and remove calls.
 */
package ru.elrinex.middleware.util.cache;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderFreeChannel;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.ChannelTagRepository;
import ru.elrinex.middleware.repository.FavoriteGroupRepository;
import ru.elrinex.middleware.repository.ProviderFreeChannelRepository;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.repository.TarifRepository;

/**
 * Channels and what makes them visible, kept in memory by id. A refresh recomputes the given keys
 * from the repositories and drops a key whose list comes out empty (a deleted tag, tariff or group
 * included). Subscriptions count while active now.
 */
@Component
public class EntityCacheManager {

    /**
     * Channel entities by id, changed only through putChannel and removeChannel.
     */
    final Map<Integer, Channel> channels = new ConcurrentHashMap<>();
    /** Enabled channels by channel tag. */
    final Map<Integer, List<Integer>> channelsByTag = new ConcurrentHashMap<>();
    /**
     * Channel tag ids, keyed by tariff id.
     */
    final Map<Integer, List<Integer>> channelTagsByTarif = new ConcurrentHashMap<>();
    /**
     * Favorite group ids, keyed by channel id.
     */
    final Map<Integer, List<Integer>> favoriteGroupsByChannel = new ConcurrentHashMap<>();
    /**
     * Tariff ids, keyed by provider id.
     */
    final Map<Integer, List<Integer>> tariffsByProvider = new ConcurrentHashMap<>();
    /** Keyed by [provider id, device type id]. */
    final Map<List<Integer>, List<Integer>> tariffsByFreeChannels = new ConcurrentHashMap<>();
    /**
     * Ids of tariffs active now, keyed by device id.
     */
    final Map<Integer, List<Integer>> tariffsByDevice = new ConcurrentHashMap<>();
    /**
     * Ids of tariffs active now, keyed by account id.
     */
    final Map<Integer, List<Integer>> tariffsByAccount = new ConcurrentHashMap<>();

    private final ChannelRepository channelRepository;
    private final ChannelTagRepository channelTagRepository;
    private final FavoriteGroupRepository favoriteGroupRepository;
    private final TarifRepository tarifRepository;
    private final ProviderRepository providerRepository;
    private final ProviderFreeChannelRepository providerFreeChannelRepository;

    public EntityCacheManager(ChannelRepository channelRepository, ChannelTagRepository channelTagRepository,
                              FavoriteGroupRepository favoriteGroupRepository, TarifRepository tarifRepository,
                              ProviderRepository providerRepository, ProviderFreeChannelRepository providerFreeChannelRepository) {
        this.channelRepository = channelRepository;
        this.channelTagRepository = channelTagRepository;
        this.favoriteGroupRepository = favoriteGroupRepository;
        this.tarifRepository = tarifRepository;
        this.providerRepository = providerRepository;
        this.providerFreeChannelRepository = providerFreeChannelRepository;
    }

    public void putChannel(Channel channel) {
        channels.put(channel.getId(), channel);
    }

    public void removeChannel(Channel channel) {
        channels.remove(channel.getId());
    }

    public void refreshChannelsCache(List<ChannelTag> channelTags) {
        for (ChannelTag channelTag : channelTags) {
            // Only enabled channels are kept, so a tag whose channels are all disabled or deleted
            // drops out.
            put(channelsByTag, channelTag.getId(), ids(channelRepository.findByChannelTagAndEnabled(channelTag.getId(), true), Channel::getId));
        }
    }

    public void refreshChannelTagsCache(List<Tarif> tariffs) {
        for (Tarif tarif : tariffs) {
            // Takes tag ids from the link between tags and tariffs; a tariff with no tags is
            // removed.
            put(channelTagsByTarif, tarif.getId(), ids(channelTagRepository.findByTarifs_Id(tarif.getId()), ChannelTag::getId));
        }
    }

    public void refreshFavoriteGroupsCache(List<Integer> channelIds) {
        for (Integer channelId : channelIds) {
            // Keys are channel ids, so the caller passes the channels whose group membership may
            // have changed.
            put(favoriteGroupsByChannel, channelId, ids(favoriteGroupRepository.findByChannels_Id(channelId), FavoriteGroup::getId));
        }
    }

    /**
     * Empties only the four tariff maps; the channel, tag and favorite group maps are kept.
     */
    public void cleanTariffsCaches() {
        tariffsByProvider.clear();
        tariffsByFreeChannels.clear();
        tariffsByDevice.clear();
        tariffsByAccount.clear();
    }

    public void refreshTariffsCacheByProviders() {
        refreshTariffsCacheByProviders(providerRepository.findAll());
    }

    public void refreshTariffsCacheByProviders(List<Provider> providers) {
        for (Provider provider : providers) {
            put(tariffsByProvider, provider.getId(), ids(tarifRepository.findByProvider_Id(provider.getId()), Tarif::getId));
        }
    }

    public void refreshTariffsCacheByProviderFreeChannels() {
        refreshTariffsCacheByProviderFreeChannels(providerFreeChannelRepository.findAll(), null);
    }

    /**
     * Recomputes each free channel's provider under its device type and under the previous one.
     */
    public void refreshTariffsCacheByProviderFreeChannels(List<ProviderFreeChannel> freeChannels, Integer previousDeviceTypeId) {
        for (ProviderFreeChannel freeChannel : freeChannels) {
            // All free channels of the provider are loaded once for each given free channel, then
            // split by device type.
            Integer providerId = freeChannel.getProvider().getId();
            List<ProviderFreeChannel> ofProvider = providerFreeChannelRepository.findByProvider_Id(providerId);
            // Both keys are rebuilt, so a free channel moved from device type 5 to 7 leaves [p, 5]
            // and joins [p, 7], and [p, 5] is removed if nothing else has type 5. A null previous
            // type instead rebuilds [p, null], the key for free channels with no device type.
            for (Integer deviceTypeId : Arrays.asList(deviceTypeId(freeChannel), previousDeviceTypeId)) {
                // List keys compare by their elements, so a fresh [providerId, typeId] list finds
                // the existing entry. A tariff appears once for each free channel that names it.
                put(tariffsByFreeChannels, Arrays.asList(providerId, deviceTypeId), ofProvider.stream()
                        .filter(other -> Objects.equals(deviceTypeId(other), deviceTypeId))
                        .map(other -> other.getTarif().getId()).collect(Collectors.toList()));
            }
        }
    }

    public void refreshTariffsCacheByDeviceSubscriptions() {
        // Only ids reported as subscribed are rewritten; entries for other devices stay until
        // cleanTariffsCaches runs.
        tarifRepository.findSubscribedDeviceIds().forEach(id -> put(tariffsByDevice, id, tarifRepository.findActiveIdsByDevice(id)));
    }

    public void refreshTariffsCacheByDeviceSubscriptions(Device device) {
        // A device whose subscriptions are no longer active gets an empty list, which removes its
        // key.
        put(tariffsByDevice, device.getId(), tarifRepository.findActiveIdsByDevice(device.getId()));
    }

    public void refreshTariffsCacheByAccountSubscriptions() {
        // As for devices: accounts not reported keep their old entry until cleanTariffsCaches
        // runs.
        tarifRepository.findSubscribedAccountIds().forEach(id -> put(tariffsByAccount, id, tarifRepository.findActiveIdsByAccount(id)));
    }

    public void refreshTariffsCacheByAccountSubscriptions(Account account) {
        put(tariffsByAccount, account.getId(), tarifRepository.findActiveIdsByAccount(account.getId()));
    }

    private static Integer deviceTypeId(ProviderFreeChannel freeChannel) {
        // Free channels without a device type map to null, which forms its own key group.
        return freeChannel.getDeviceType() == null ? null : freeChannel.getDeviceType().getId();
    }

    private static <T> List<Integer> ids(List<T> entities, Function<T, Integer> id) {
        return entities.stream().map(id).collect(Collectors.toList());
    }

    private static <K> void put(Map<K, List<Integer>> cache, K key, List<Integer> values) {
        // An empty result removes the key, so readers find no entry rather than an empty list.
        if (values.isEmpty()) {
            cache.remove(key);
        } else {
            // The list is stored as given, not copied.
            cache.put(key, values);
        }
    }
}
