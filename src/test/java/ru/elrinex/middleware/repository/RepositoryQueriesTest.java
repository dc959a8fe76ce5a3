/*
 * Exercises custom repository queries against entities persisted directly through the
 * EntityManager, inside a transaction that is rolled back after each test. Every scenario flushes
 * before querying so the queries read the rows from the database. After bulk updates or deletes it
 * clears the persistence context so that findById and findAll reload rows instead of returning
 * cached instances. Covered are account lookups by legacy auth key, by login and pin and by active
 * subscription, provider lookup by auth key, channel selection through tags, tariffs and favourite
 * groups, weather-city bulk updates, and counting and deleting computed audit events.
 */
package ru.elrinex.middleware.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.model.audit.AccountAudit;
import ru.elrinex.middleware.model.weather.WeatherCity;
import ru.elrinex.middleware.repository.audit.AccountAuditRepository;
import ru.elrinex.middleware.repository.weather.WeatherCityRepository;
import ru.elrinex.support.utils.TvipUtils;

@RunWith(SpringRunner.class)
@SpringBootTest
@Transactional
public class RepositoryQueriesTest {

    /**
     * 24 * 3600 is computed as an int (86,400) and then multiplied by 1000L as a long, giving
     * 86,400,000 ms per day.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Autowired
    private EntityManager em;
    @Autowired
    private AccountRepository accountRepository;
    @Autowired
    private ChannelRepository channelRepository;
    @Autowired
    private ProviderRepository providerRepository;
    @Autowired
    private WeatherCityRepository weatherCityRepository;
    @Autowired
    private AccountAuditRepository accountAuditRepository;

    /**
     * Returns the same instance it was given, now managed, so the fixture helpers can persist and
     * return in one step and later code can read generated ids from it.
     */
    private <T> T persist(T entity) {
        em.persist(entity);
        return entity;
    }

    /**
     * The name is derived from the auth key, so each provider created in a test gets a distinct
     * name.
     */
    private Provider provider(String authKey) {
        Provider provider = new Provider();
        provider.setProviderName("p-" + authKey);
        provider.setAuthkey(authKey);
        provider.setEnabled(true);
        return persist(provider);
    }

    /**
     * Only the MD5 of the pin is stored; the queries below compare against that hash.
     */
    private Account account(Provider provider, String login, String pin) {
        Account account = new Account();
        account.setProvider(provider);
        account.setLogin(login);
        account.setPinMd5(TvipUtils.md5(pin));
        return persist(account);
    }

    private void subscribe(Account account, Date start, Date stop) {
        AccountSubscription subscription = new AccountSubscription();
        subscription.setAccount(account);
        subscription.setStart(start);
        subscription.setStop(stop);
        persist(subscription);
    }

    @Test
    public void accountQueries() {
        Provider provider = provider("key-a");
        Account first = account(provider, "first", "1111");
        Account second = account(provider, "second", "2222");
        // Same login and pin under another provider, so a lookup that ignores the provider may
        // return either account, which is why the check below accepts both.
        Account sameLoginAndPin = account(provider("key-d"), "first", "1111");
        long now = System.currentTimeMillis();
        // first has an open-ended subscription that started a day ago and counts as active now;
        // second's subscription ended a day ago and must not.
        subscribe(first, new Date(now - DAY), null);
        subscribe(second, new Date(now - 2 * DAY), new Date(now - DAY));
        em.flush();

        // The legacy key is the MD5 of "<providerId>-first-<pinMd5>"; for a provider with id 7
        // that is md5("7-first-" + md5("1111")).
        String byLogin = TvipUtils.md5(provider.getId() + "-first-" + first.getPinMd5());
        assertEquals(Collections.singletonList(first), accountRepository.findByLegacyAuthKeyAndLogin(byLogin));
        // This variant puts the account's id where the other one has the login.
        String byId = TvipUtils.md5(provider.getId() + "-" + second.getId() + "-" + second.getPinMd5());
        assertEquals(Collections.singletonList(second), accountRepository.findByLegacyAuthKeyAndLocalId(byId));
        assertEquals(first, accountRepository.findByProviderLoginPinMd5(provider, "first", TvipUtils.md5("1111")));
        assertTrue(Arrays.asList(first, sameLoginAndPin).contains(accountRepository.findAnyByLoginPinMd5("first", TvipUtils.md5("1111"))));

        // Returns account ids, not entities, so membership is checked by id.
        List<Integer> active = accountRepository.findAllActiveForNow();
        assertTrue(active.contains(first.getId()));
        assertFalse(active.contains(second.getId()));
    }

    @Test
    public void providerByAuthKey() {
        Provider provider = provider("key-b");
        // A second provider with another key ensures the lookup actually filters by key; an
        // unknown key gives null.
        provider("key-c");
        em.flush();
        assertEquals(provider, providerRepository.findByAuthKey("key-b"));
        assertNull(providerRepository.findByAuthKey("key-x"));
    }

    @Test
    public void channelJoinQueries() {
        Provider own = provider("key-d");
        Provider other = provider("key-e");
        ChannelTag tag = new ChannelTag();
        tag.setName("news");
        persist(tag);
        // enabled and disabled share the tag, and untagged has none, so the tag queries and the
        // favourites query pick different sets.
        Channel enabled = channel("one", true, tag);
        Channel disabled = channel("two", false, tag);
        Channel untagged = channel("three", true);
        Tarif ownTarif = new Tarif();
        ownTarif.setProvider(own);
        // Only own's tariff grants the tag, so own can see both tagged channels whatever their
        // enabled flag, and other, with no tariff, sees none.
        ownTarif.getChannelTags().add(tag);
        persist(ownTarif);
        FavoriteGroup group = new FavoriteGroup();
        // The group holds one tagged and one untagged channel, so the favourites query must not
        // depend on tags.
        group.getChannels().addAll(Arrays.asList(enabled, untagged));
        persist(group);
        em.flush();

        assertEquals(Collections.singletonList(enabled), channelRepository.findByChannelTagAndEnabled(tag.getId(), true));
        assertEquals(Collections.singletonList(disabled), channelRepository.findByChannelTagAndEnabled(tag.getId(), false));
        // Results are sorted before comparison because the queries promise no order; the expected
        // lists are in creation order, which is sorted order when ids grow with each insert.
        assertEquals(Arrays.asList(enabled.getId(), untagged.getId()),
                channelRepository.findByFavoritesGroup(group.getId()).stream().sorted().collect(Collectors.toList()));
        assertEquals(Arrays.asList(enabled.getId(), disabled.getId()),
                channelRepository.findAllAvailableForProvider(own.getId()).stream().sorted().collect(Collectors.toList()));
        assertTrue(channelRepository.findAllAvailableForProvider(other.getId()).isEmpty());
    }

    /**
     * Takes tags as varargs, so a call with none gives an untagged channel.
     */
    private Channel channel(String name, boolean enabled, ChannelTag... tags) {
        Channel channel = new Channel();
        channel.setName(name);
        channel.setEnabled(enabled);
        channel.getTags().addAll(Arrays.asList(tags));
        return persist(channel);
    }

    @Test
    public void weatherCityUpdates() {
        Provider provider = provider("key-f");
        WeatherCity first = weatherCity(provider, true);
        WeatherCity second = weatherCity(provider, false);
        WeatherCity foreign = weatherCity(provider("key-g"), true);
        em.flush();

        // Resets the default flag only for this provider's cities, which is why foreign still
        // reads true at the end.
        weatherCityRepository.resetDefaultByProvider(provider.getId());
        // Sets the default flag and the "ru" locale on second alone, after the reset above cleared
        // first.
        weatherCityRepository.partialUpdate(true, "ru", second.getId());
        // The bulk updates bypass the managed instances, so clearing forces the reads below to
        // load the updated rows.
        em.clear();

        assertFalse(weatherCityRepository.findById(first.getId()).get().getCityDefault());
        WeatherCity updated = weatherCityRepository.findById(second.getId()).get();
        assertTrue(updated.getCityDefault());
        assertEquals("ru", updated.getCityLocaleDefault());
        assertTrue(weatherCityRepository.findById(foreign.getId()).get().getCityDefault());
    }

    private WeatherCity weatherCity(Provider provider, boolean cityDefault) {
        WeatherCity city = new WeatherCity();
        city.setProvider(provider);
        city.setCityDefault(cityDefault);
        city.setCityLocaleDefault("en");
        return persist(city);
    }

    @Test
    public void accountAuditComputedEvents() {
        // DAY * 20000 is 1,728,000,000,000 ms, a whole number of days after the epoch and so
        // exactly midnight UTC, used as the creation time of all three rows.
        Date day = new Date(DAY * 20000);
        // The test expects COMPUTED and CALCULATE to count as computed events and CREATED not to,
        // giving 2 now and leaving one row after the delete.
        for (String event : Arrays.asList("COMPUTED", "CALCULATE", "CREATED")) {
            AccountAudit audit = new AccountAudit();
            audit.setEvent(event);
            audit.setCreated(day);
            persist(audit);
        }
        em.flush();
        assertEquals(Long.valueOf(2), accountAuditRepository.countComputedEvent(day));

        accountAuditRepository.deleteAllComputedEvent();
        // Clears after the bulk delete so that findAll reads the remaining rows from the database.
        em.clear();
        assertEquals(Long.valueOf(0), accountAuditRepository.countComputedEvent(day));
        assertEquals(1, accountAuditRepository.findAll().stream().filter(a -> day.equals(a.getCreated())).count());
    }
}
