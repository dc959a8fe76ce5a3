/*
 * Tests report SQL in ReportRepository and the DWH jobs on data persisted through the
 * EntityManager, inside a transaction rolled back after each test, plus the admin top-popular
 * endpoint called through MockMvc with a logged-in session. Small fixture helpers build providers,
 * tags, channels, tariffs that grant tags to a provider, devices, channel views, accounts,
 * subscriptions and right-holder contracts. Every scenario flushes before the report calls so
 * their queries see the rows. The scenarios cover channel view counts and device-type counts, the
 * account audit with its initial snapshot and daily compute, and the monthly account tariffs per
 * provider and per right holder.
 */
package ru.elrinex.middleware.repository.jdbc;

import static org.hamcrest.Matchers.contains;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceStatChannel;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.RightHolder;
import ru.elrinex.middleware.model.RightHolderContract;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.model.audit.AccountAudit;
import ru.elrinex.middleware.repository.audit.AccountAuditRepository;
import ru.elrinex.middleware.services.DwhService;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public class ReportRepositoryTest {

    @Autowired
    private EntityManager em;
    @Autowired
    private MockMvc mvc;
    @Autowired
    private PasswordEncoder passwordEncoder;
    @Autowired
    private ReportRepository reportRepository;
    @Autowired
    private AccountAuditRepository accountAuditRepository;
    @Autowired
    private DwhService dwhService;

    private <T> T persist(T entity) {
        em.persist(entity);
        return entity;
    }

    private Provider provider() {
        return persist(new Provider());
    }

    private ChannelTag tag() {
        return persist(new ChannelTag());
    }

    private Channel channel(String name, ChannelTag tag) {
        Channel channel = new Channel();
        channel.setName(name);
        channel.getTags().add(tag);
        return persist(channel);
    }

    private Tarif tarif(Provider provider, String name, ChannelTag... tags) {
        Tarif tarif = new Tarif();
        tarif.setProvider(provider);
        tarif.setTarifName(name);
        tarif.getChannelTags().addAll(Arrays.asList(tags));
        return persist(tarif);
    }

    private Device device(Provider provider, DeviceType type) {
        Device device = new Device();
        device.setProvider(provider);
        device.setDeviceType(type);
        return persist(device);
    }

    private void view(Device device, Channel channel, Date start, Date stop) {
        DeviceStatChannel view = new DeviceStatChannel();
        view.setDevice(device);
        view.setChannel(channel);
        view.setStart(start);
        view.setStop(stop);
        persist(view);
    }

    private Account account(Provider provider, String login) {
        Account account = new Account();
        account.setProvider(provider);
        account.setLogin(login);
        return persist(account);
    }

    private void subscribe(Account account, Tarif tarif, String start, String stop) {
        AccountSubscription subscription = new AccountSubscription();
        subscription.setAccount(account);
        subscription.setTarif(tarif);
        subscription.setStart(date(start));
        subscription.setStop(stop == null ? null : date(stop));
        persist(subscription);
    }

    /**
     * Parses an ISO local date-time such as "2001-03-01T00:00" into a Timestamp in the JVM's
     * default zone; offset below reads the same text in the same zone, so both helpers name the
     * same instant.
     */
    private static Date date(String dateTime) {
        return Timestamp.valueOf(LocalDateTime.parse(dateTime));
    }

    private static OffsetDateTime offset(String dateTime) {
        return LocalDateTime.parse(dateTime).atZone(ZoneId.systemDefault()).toOffsetDateTime();
    }

    /**
     * Keeps row order, so the list assertions check both the values and the order the query
     * returned.
     */
    private static List<Object> column(List<Map<String, Object>> rows, String name) {
        return rows.stream().map(row -> row.get(name)).collect(Collectors.toList());
    }

    @Test
    public void channelViewsAndDeviceTypes() throws Exception {
        Provider own = provider();
        Provider other = provider();
        ChannelTag tag = tag();
        Channel news = channel("a-news", tag);
        Channel films = channel("b-films", tag);
        Channel kids = channel("c-kids", tag());
        // Only news and films carry the tag that own's tariff grants; kids gets a tag of its own
        // that no tariff includes.
        tarif(own, "basic", tag);
        DeviceType box = persist(new DeviceType("box", true));
        DeviceType tv = persist(new DeviceType("tv", true));
        Device first = device(own, box);
        Device second = device(own, box);
        Device third = device(own, tv);
        device(other, tv);
        long now = System.currentTimeMillis();
        Date hourAgo = new Date(now - 3600_000L);
        // Views in the last day: first and second watch news (second's view ended an hour ago),
        // third watches films, and first watches kids. Third's other films view ended two days
        // ago, and a new device of the other provider watches news.
        view(first, news, hourAgo, null);
        view(second, news, new Date(now - 2 * 86400_000L), hourAgo);
        view(third, films, hourAgo, new Date(now - 60_000L));
        view(third, films, new Date(now - 3 * 86400_000L), new Date(now - 2 * 86400_000L));
        view(first, kids, hourAgo, null);
        view(device(other, tv), news, hourAgo, null);
        // The admin belongs to own and its password is encoded with the application's encoder, so
        // the login below can match it.
        Admin admin = new Admin();
        admin.setLogin("report-admin");
        admin.setPassword(passwordEncoder.encode("secret"));
        admin.setProvider(own);
        persist(admin);
        em.flush();

        MockHttpSession session = new MockHttpSession();
        // The login's result isn't checked; its effect is the authentication stored in the shared
        // MockHttpSession that the next requests reuse.
        mvc.perform(post("/admin/rest/auth/login").session(session).contentType(MediaType.APPLICATION_JSON)
                .content("{\"login\":\"report-admin\",\"password\":\"secret\"}"));
        // For own's admin the endpoint lists a-news with 2 views and b-films with 1; the other
        // provider's news view and the kids view don't appear.
        mvc.perform(get("/admin/rest/channel/top_popular?size=10").session(session))
                .andExpect(jsonPath("$[*].channelName", contains("a-news", "b-films")))
                .andExpect(jsonPath("$[*].viewCount", contains(2, 1)));
        // size=1 keeps only the top row.
        mvc.perform(get("/admin/rest/channel/top_popular?size=1").session(session))
                .andExpect(jsonPath("$[*].channelName", contains("a-news")));

        // With a null provider, the other provider's view counts as well: news gets 3 (first,
        // second and the other device), films 1 and kids 1 over the last day.
        List<Map<String, Object>> all = reportRepository.getChannelViewStatisticsPerProvider(null,
                new HashSet<>(Arrays.asList(news.getId().longValue(), films.getId().longValue(), kids.getId().longValue())),
                LocalDateTime.now().minusDays(1), LocalDateTime.now());
        assertEquals(Arrays.asList("a-news", "b-films", "c-kids"), column(all, "name"));
        assertEquals(Arrays.asList(3L, 1L, 1L), column(all, "view_count"));

        // Counts only own's devices, two boxes and one tv; both tv devices of the other provider
        // are left out.
        List<Map<String, Object>> types = reportRepository.getDeviceTypeStatisticsPerProvider(own.getId());
        assertEquals(Arrays.asList("box", "tv"), column(types, "device_type"));
        assertEquals(Arrays.asList(2L, 1L), column(types, "device_count"));
    }

    /**
     * Events are sorted by name, so CREATED always precedes DELETED in the expected lists.
     */
    private List<String> events(Account account) {
        return accountAuditRepository.findAll().stream().filter(a -> account.getId().equals(a.getAccountId()))
                .map(AccountAudit::getEvent).sorted().collect(Collectors.toList());
    }

    @Test
    public void accountAuditStartsThenComputesOncePerDay() {
        // Clears computed events from earlier rows, so the counts below see only what this test
        // adds.
        accountAuditRepository.deleteAllComputedEvent();
        Provider provider = provider();
        Account kept = account(provider, "kept");
        Account removed = account(provider, "removed");
        em.flush();
        // Snapshots kept and removed as of the first day; removed is then deleted and added
        // created, so the daily computes have changes to record.
        reportRepository.initDwhAccountAudit(offset("2001-01-01T00:00"));
        em.remove(removed);
        Account added = account(provider, "added");
        em.flush();

        // Two computes on consecutive days must give each account exactly one CREATED event, and a
        // DELETED for removed.
        reportRepository.insertAccountAuditCompute(offset("2001-01-02T00:00"));
        reportRepository.insertAccountAuditCompute(offset("2001-01-03T00:00"));
        assertEquals(Collections.singletonList("CREATED"), events(kept));
        assertEquals(Arrays.asList("CREATED", "DELETED"), events(removed));
        assertEquals(Collections.singletonList("CREATED"), events(added));
        // Each compute leaves one computed marker for its day.
        assertEquals(Long.valueOf(1), accountAuditRepository.countComputedEvent(date("2001-01-02T00:00")));

        // Run twice on purpose: afterwards there is one marker for today and none for the earlier
        // day, so a repeated run does not add a second one.
        dwhService.computeAccountAudit();
        dwhService.computeAccountAudit();
        // Midnight of the current day in the system zone, the day the service's compute is
        // expected to be recorded under.
        Date today = Date.from(ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).toInstant());
        assertEquals(Long.valueOf(1), accountAuditRepository.countComputedEvent(today));
        assertEquals(Long.valueOf(0), accountAuditRepository.countComputedEvent(date("2001-01-02T00:00")));
    }

    @Test
    public void accountTariffsOfTheMonthByProviderAndRightHolder() {
        Provider own = provider();
        Provider other = provider();
        ChannelTag tag = tag();
        Channel channel = channel("licensed", tag);
        Tarif licensed = tarif(own, "licensed", tag);
        Tarif plain = tarif(own, "plain");
        // For March, computed on the 20th: a-whole-month (open since February) and b-some-days
        // (5th to 10th) are in; ended-before stopped in February and starts-after begins after the
        // 20th, so both are out.
        subscribe(account(own, "a-whole-month"), licensed, "2001-02-01T00:00", null);
        subscribe(account(own, "b-some-days"), plain, "2001-03-05T00:00", "2001-03-10T00:00");
        subscribe(account(own, "ended-before"), licensed, "2001-02-01T00:00", "2001-02-20T00:00");
        subscribe(account(own, "starts-after"), licensed, "2001-03-25T00:00", null);
        // Belongs to the other provider, so it is absent from own's report but present in the
        // right holder's, since its tariff carries the licensed channel's tag.
        subscribe(account(other, "c-other-provider"), licensed, "2001-03-01T00:00", null);
        RightHolder holder = contract("2000-01-01T00:00", null, channel);
        // This contract ended before March, so its holder's report for that month is empty.
        RightHolder expired = contract("2000-01-01T00:00", "2001-01-01T00:00", channel);
        em.flush();

        // Fills the table for the month starting 2001-03-01 as computed at noon on 2001-03-20; the
        // reports below read only what this call inserted.
        reportRepository.insertDwhAccountTariff(offset("2001-03-20T12:00"), offset("2001-03-01T00:00"));

        List<Map<String, Object>> tariffs = reportRepository.getAccountByProvider(own.getId(), offset("2001-03-01T00:00"));
        assertEquals(Arrays.asList("a-whole-month", "b-some-days"), column(tariffs, "account_login"));
        // The tariff names line up with the logins: licensed for a-whole-month, plain for
        // b-some-days.
        assertEquals(Arrays.asList("licensed", "plain"), column(tariffs, "tarif_name"));
        // Only March was inserted, so April has no rows.
        assertTrue(reportRepository.getAccountByProvider(own.getId(), offset("2001-04-01T00:00")).isEmpty());
        // b-some-days is missing because its plain tariff grants no tags and so no licensed
        // channel.
        assertEquals(Arrays.asList("a-whole-month", "c-other-provider"),
                column(reportRepository.getAccountByRightHolder(holder.getId(), offset("2001-03-01T00:00")), "account_login"));
        assertTrue(reportRepository.getAccountByRightHolder(expired.getId(), offset("2001-03-01T00:00")).isEmpty());

        // Each list holds the single month that was inserted.
        assertEquals(Collections.singletonList(date("2001-03-01T00:00")), reportRepository.getDateAccountByProvider(own.getId()));
        assertEquals(Collections.singletonList(date("2001-03-01T00:00")), reportRepository.getDateAccountByRightHolder(holder.getId()));
    }

    /**
     * Creates a holder and one contract for one channel and returns the holder, because the
     * reports are queried by holder id.
     */
    private RightHolder contract(String start, String stop, Channel channel) {
        RightHolder holder = persist(new RightHolder());
        RightHolderContract contract = new RightHolderContract();
        contract.setRightHolder(holder);
        contract.setStart(date(start));
        contract.setStop(stop == null ? null : date(stop));
        contract.getChannels().add(channel);
        persist(contract);
        return holder;
    }
}
