/*
 * Checks that EntityCacheManager's lookup maps follow changes made through the repositories. This
 * covers tags per tariff, channels per tag, favourite groups per channel, and tariffs per
 * provider, free-channel key and account. It also checks that a burst of channel changes sends one
 * notification to a device connected over STOMP. The class is not transactional, so every save and
 * delete commits and the cache updates afterwards; the tests therefore poll with await. Nothing
 * rolls back, so each test deletes what it created.
 */
package ru.elrinex.middleware.util.cache;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.messaging.converter.StringMessageConverter;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderFreeChannel;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.ChannelTagRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.DeviceTypeRepository;
import ru.elrinex.middleware.repository.FavoriteGroupRepository;
import ru.elrinex.middleware.repository.ProviderFreeChannelRepository;
import ru.elrinex.middleware.repository.ProviderNetworkRepository;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.repository.TarifRepository;
import ru.elrinex.middleware.services.ChannelManagementService;

/**
 * Each save or delete commits on its own, so the cache handlers run after it as in the server.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class CacheUpkeepTest {

    @LocalServerPort
    private int port;
    @Autowired
    private EntityCacheManager cache;
    @Autowired
    private ChannelManagementService channelManagementService;
    @Autowired
    private ConfigurationService configurationService;
    @Autowired
    private TransactionTemplate transactionTemplate;
    @Autowired
    private ChannelRepository channelRepository;
    @Autowired
    private ChannelTagRepository channelTagRepository;
    @Autowired
    private TarifRepository tarifRepository;
    @Autowired
    private FavoriteGroupRepository favoriteGroupRepository;
    @Autowired
    private ProviderRepository providerRepository;
    @Autowired
    private ProviderNetworkRepository providerNetworkRepository;
    @Autowired
    private ProviderFreeChannelRepository providerFreeChannelRepository;
    @Autowired
    private DeviceTypeRepository deviceTypeRepository;
    @Autowired
    private AccountRepository accountRepository;
    @Autowired
    private DeviceRepository deviceRepository;

    /**
     * Tries the condition every 100 ms, up to 100 times (about 10 s), then asserts it once more. A
     * cache that never catches up fails with an assertion error instead of hanging.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The tags are copied into an ArrayList because the list from Arrays.asList has a fixed size.
     * With no tags, the channel gets an empty list that can still change.
     */
    private Channel channel(ChannelTag... tags) {
        Channel channel = new Channel();
        channel.setEnabled(true);
        channel.setTags(new ArrayList<>(asList(tags)));
        return channelRepository.save(channel);
    }

    @Test
    public void channelAndTagChangesReachTheirCaches() throws Exception {
        ChannelTag tag = new ChannelTag();
        tag = channelTagRepository.save(tag);
        Tarif tarif = new Tarif();
        tarif.setChannelTags(new ArrayList<>(singletonList(tag)));
        tarif = tarifRepository.save(tarif);
        // The ids are copied into effectively final ints because tag and tarif are reassigned, and
        // the polling lambdas need to read them.
        int tagId = tag.getId();
        int tarifId = tarif.getId();
        await(() -> singletonList(tagId).equals(cache.channelTagsByTarif.get(tarifId)));

        Channel channel = channel(tag);
        int channelId = channel.getId();
        // A new channel must appear both in the channel map and as the only entry in its tag's
        // channel list.
        await(() -> cache.channels.containsKey(channelId) && singletonList(channelId).equals(cache.channelsByTag.get(tagId)));
        channelRepository.delete(channel);
        // After the delete, the tag's key is dropped from channelsByTag altogether rather than
        // kept with an empty list.
        await(() -> !cache.channels.containsKey(channelId) && !cache.channelsByTag.containsKey(tagId));

        // the tag's delete event carries the tariff that still held it
        channelTagRepository.deleteById(tagId);
        await(() -> !cache.channelTagsByTarif.containsKey(tarifId));
        // Deleted only for cleanup; nothing waits on this change.
        tarifRepository.deleteById(tarifId);
    }

    @Test
    public void favoriteGroupChangesReachTheCacheOfEachChannel() throws Exception {
        // Two untagged channels: "stays" remains in the group, and "leaves" is taken out of it.
        int stays = channel().getId();
        int leaves = channel().getId();
        FavoriteGroup group = new FavoriteGroup();
        group.setChannels(new ArrayList<>(channelRepository.findAllById(asList(stays, leaves))));
        group = favoriteGroupRepository.save(group);
        List<Integer> groupIds = singletonList(group.getId());
        await(() -> groupIds.equals(cache.favoriteGroupsByChannel.get(stays)) && groupIds.equals(cache.favoriteGroupsByChannel.get(leaves)));

        // Only the group is changed and saved. The channel that left must still lose its entry, so
        // the cache reacts to the group's side of the link.
        group.getChannels().removeIf(channel -> channel.getId() == leaves);
        group = favoriteGroupRepository.save(group);
        await(() -> !cache.favoriteGroupsByChannel.containsKey(leaves));
        // Checked after the wait without polling: the staying channel must still map to exactly
        // the one group once the other key is gone.
        assertEquals(groupIds, cache.favoriteGroupsByChannel.get(stays));

        favoriteGroupRepository.delete(group);
        // Deleting the group clears the last channel that still referred to it.
        await(() -> !cache.favoriteGroupsByChannel.containsKey(stays));
        channelRepository.deleteAll(channelRepository.findAllById(asList(stays, leaves)));
    }

    @Test
    public void tariffCachesFollowProvidersFreeChannelsAndActiveSubscriptions() throws Exception {
        Provider provider = new Provider();
        provider = providerRepository.save(provider);
        Tarif tarif = new Tarif();
        tarif.setProvider(provider);
        tarif = tarifRepository.save(tarif);
        int providerId = provider.getId();
        List<Integer> tarifIds = singletonList(tarif.getId());
        await(() -> tarifIds.equals(cache.tariffsByProvider.get(providerId)));

        DeviceType first = deviceTypeRepository.save(new DeviceType("upkeep-first", true));
        DeviceType second = deviceTypeRepository.save(new DeviceType("upkeep-second", true));
        ProviderFreeChannel freeChannel = new ProviderFreeChannel();
        freeChannel.setProvider(provider);
        freeChannel.setTarif(tarif);
        freeChannel.setDeviceType(first);
        freeChannel = providerFreeChannelRepository.save(freeChannel);
        // The free-channel map is keyed by a two-element list of provider id and device type id.
        // Because List equality is by content, a fresh asList with the same two ids finds the
        // entry.
        await(() -> tarifIds.equals(cache.tariffsByFreeChannels.get(asList(providerId, first.getId()))));
        freeChannel.setDeviceType(second);
        freeChannel = providerFreeChannelRepository.save(freeChannel);
        // Moving the free channel to another device type must add the new key and also remove the
        // old one. Waiting only for the new key would let a stale entry pass.
        await(() -> tarifIds.equals(cache.tariffsByFreeChannels.get(asList(providerId, second.getId())))
                && !cache.tariffsByFreeChannels.containsKey(asList(providerId, first.getId())));

        // of two subscriptions to the tariff only the one still running counts
        Account account = new Account();
        account.setProvider(provider);
        // Both subscriptions start at the epoch. One has no stop at all; the other stopped 1000 ms
        // after the epoch, so it ended long ago.
        for (Date stop : asList(null, new Date(1000))) {
            AccountSubscription subscription = new AccountSubscription();
            subscription.setAccount(account);
            subscription.setTarif(tarif);
            subscription.setStart(new Date(0));
            subscription.setStop(stop);
            account.getAccountSubscriptions().add(subscription);
        }
        // Only the account is saved. The subscriptions added to its collection are expected to be
        // stored along with it.
        account = accountRepository.save(account);
        int accountId = account.getId();
        // Equality with a one-element list means the tariff appears exactly once for the account.
        await(() -> tarifIds.equals(cache.tariffsByAccount.get(accountId)));

        // Rows are removed before the rows they refer to: account, free channel, tariff, device
        // types, then the provider.
        accountRepository.delete(account);
        await(() -> !cache.tariffsByAccount.containsKey(accountId));
        providerFreeChannelRepository.delete(freeChannel);
        tarifRepository.delete(tarif);
        deviceTypeRepository.deleteAll(asList(first, second));
        providerRepository.delete(provider);
    }

    @Test
    public void severalChannelChangesMakeOneDeviceNotification() throws Exception {
        Provider provider = new Provider();
        provider.setEnabled(true);
        provider = providerRepository.save(provider);
        ProviderNetwork network = new ProviderNetwork();
        network.setProvider(provider);
        network.setNetwork("198.51.100.0/24");
        network = providerNetworkRepository.save(network);
        Device device = new Device();
        device.setUniqueId("dd0000000008");
        device.setProvider(provider);
        deviceRepository.save(device);
        // WebSocket support is switched on for this test and back off in finally, even when an
        // assertion fails.
        configurationService.saveAllowed("WEB_SOCKET_SUPPORT_ENABLED", "true");
        try {
            BlockingQueue<Object> notifications = new LinkedBlockingQueue<>();
            StompSession session = connect();
            await(() -> deviceRepository.findByUniqueId("dd0000000008").getWsConnected());
            StompSession again = connect(); // the cached connection now knows it is over WebSocket
            // Only the first session subscribes, so all notifications are counted on it. Payloads
            // are read as strings, matching the converter set in connect().
            session.subscribe("/user/queue/notify", new StompSessionHandlerAdapter() {
                @Override
                public Type getPayloadType(StompHeaders headers) {
                    return String.class;
                }

                @Override
                public void handleFrame(StompHeaders headers, Object payload) {
                    notifications.add(payload);
                }
            });
            // A first check, a pause and then clearing the queue drop any notification owed to
            // state from before this test. Whatever is counted below then comes from the three new
            // channels.
            channelManagementService.checkAndNotifyOnChannelsChanged();
            Thread.sleep(500);
            notifications.clear();

            // The three channels are saved in one transaction, so they commit together as a single
            // change.
            List<Channel> channels = transactionTemplate.execute(status -> asList(channel(), channel(), channel()));
            await(() -> channels.stream().allMatch(channel -> cache.channels.containsKey(channel.getId())));
            // Waits until getChannelConfigState returns true before running the checks.
            await(configurationService::getChannelConfigState);
            // Two checks for one batch of changes. The assertions expect "StateChannelConfig"
            // within 5 s and then nothing more in the following second.
            channelManagementService.checkAndNotifyOnChannelsChanged();
            channelManagementService.checkAndNotifyOnChannelsChanged();
            assertEquals("StateChannelConfig", notifications.poll(5, TimeUnit.SECONDS));
            assertNull(notifications.poll(1, TimeUnit.SECONDS));
            // Closing only the second session is enough for the device to show as disconnected,
            // even while the first session is still open.
            again.disconnect();
            await(() -> !deviceRepository.findByUniqueId("dd0000000008").getWsConnected());
            session.disconnect();
            channelRepository.deleteAll(channels);
        } finally {
            configurationService.saveAllowed("WEB_SOCKET_SUPPORT_ENABLED", "false");
            // The device is looked up again by unique id because the saved instance was not kept.
            deviceRepository.delete(deviceRepository.findByUniqueId("dd0000000008"));
            providerNetworkRepository.delete(network);
            providerRepository.delete(provider);
        }
    }

    /**
     * Each call opens a new STOMP session over a real WebSocket on the random port. The headers
     * carry the device uid and a forwarded client address, and get waits up to 10 s for the
     * session.
     */
    private StompSession connect() throws Exception {
        WebSocketHttpHeaders headers = new WebSocketHttpHeaders();
        headers.add("device-uid", "dd0000000008");
        headers.add("X-Forwarded-For", "198.51.100.8");
        WebSocketStompClient client = new WebSocketStompClient(new StandardWebSocketClient());
        client.setMessageConverter(new StringMessageConverter());
        return client.connect("ws://localhost:" + port + "/ws", headers, new StompSessionHandlerAdapter() {
        }).get(10, TimeUnit.SECONDS);
    }
}
