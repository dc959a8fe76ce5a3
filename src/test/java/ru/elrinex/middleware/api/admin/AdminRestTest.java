/*
 * Exercises the admin REST API end to end: login and logout, list paging with filters, sort and
 * search, and deletes that must clean up dependent rows. Fixtures are written through repositories
 * or the EntityManager inside the test transaction. The requests see those rows, and everything is
 * rolled back when each test ends.
 */
package ru.elrinex.middleware.api.admin;

import static java.util.Collections.singletonList;
import static org.hamcrest.Matchers.contains;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.ArrayList;
import java.util.Date;

import javax.persistence.EntityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceStatOnline;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.ProviderRepository;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public class AdminRestTest {

    @Autowired
    private MockMvc mvc;
    @Autowired
    private ProviderRepository providerRepository;
    @Autowired
    private AccountRepository accountRepository;
    @Autowired
    private EntityManager em;

    /**
     * Each call opens a new session and logs in with the given password without checking the
     * response, so a wrong password leaves a session that is simply not authenticated.
     */
    private MockHttpSession login(String password) throws Exception {
        MockHttpSession session = new MockHttpSession();
        mvc.perform(post("/admin/rest/auth/login").session(session).contentType(MediaType.APPLICATION_JSON)
                .content("{\"login\":\"admin\",\"password\":\"" + password + "\"}"));
        return session;
    }

    @Test
    public void loginRefusedAndAccepted() throws Exception {
        // The current-user endpoint and an ordinary list endpoint must both answer 401 without a
        // valid login.
        mvc.perform(get("/admin/rest/auth/current").session(login("wrong"))).andExpect(status().isUnauthorized());
        mvc.perform(post("/admin/rest/age_group/list").session(login("wrong")).contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(status().isUnauthorized());

        MockHttpSession session = login("admin");
        // The current user comes back without its password field.
        mvc.perform(get("/admin/rest/auth/current").session(session))
                .andExpect(status().isOk()).andExpect(jsonPath("$.login").value("admin")).andExpect(jsonPath("$.password").doesNotExist());
        mvc.perform(post("/admin/rest/auth/logout").session(session));
        // After logout the same session is no longer authenticated.
        mvc.perform(get("/admin/rest/auth/current").session(session)).andExpect(status().isUnauthorized());
    }

    @Test
    public void listFiltersSortsAndPages() throws Exception {
        Provider own = provider("own");
        Provider other = provider("other");
        // Four accounts under one provider and one under another, so the provider filter must drop
        // alien.
        for (String login : new String[] {"anna", "boris", "clara", "dmitry"}) {
            account(own, login);
        }
        account(other, "alien");

        // The filter value is the provider id sent as text.
        String filter = "\"filters\":[{\"field\":\"provider\",\"type\":\"string\",\"comparison\":\"=\",\"value\":\"" + own.getId() + "\"}]";
        // Sorted by login descending, the four are dmitry, clara, boris, anna. Offset 2 with limit
        // 2 leaves boris and anna, while totalLength counts all four matches, not just the page.
        // List rows carry no devices.
        mvc.perform(post("/admin/rest/account/list").session(login("admin")).contentType(MediaType.APPLICATION_JSON)
                .content("{\"offset\":2,\"limit\":2,\"sortInfo\":[{\"sortField\":\"login\",\"sortDir\":\"DESC\"}]," + filter + "}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalLength").value(4))
                .andExpect(jsonPath("$.offset").value(2))
                .andExpect(jsonPath("$.data[*].login", contains("boris", "anna")))
                .andExpect(jsonPath("$.data[0].devices").doesNotExist());

        // The query AR matches clara alone among the lowercase logins, so search ignores case, and
        // the provider filter still applies.
        mvc.perform(post("/admin/rest/account/list").session(login("admin")).contentType(MediaType.APPLICATION_JSON)
                .content("{\"limit\":10,\"query\":\"AR\"," + filter + "}"))
                .andExpect(jsonPath("$.data[*].login", contains("clara")));
    }

    @Test
    public void deletesTakeTheirOwnRowsAndKeepTheOthers() throws Exception {
        // Builds one dependency for each delete: a device with an online stat, an account owning a
        // device, a channel in a favorite group with an EPG event, and a tag used by a tarif.
        Account account = new Account();
        em.persist(account);
        Device kept = new Device();
        kept.setAccount(account);
        em.persist(kept);
        Device connected = new Device();
        em.persist(connected);
        DeviceStatOnline online = new DeviceStatOnline(connected, new Date());
        em.persist(online);
        Channel channel = new Channel();
        em.persist(channel);
        FavoriteGroup group = new FavoriteGroup();
        group.setChannels(new ArrayList<>(singletonList(channel)));
        em.persist(group);
        EpgEvent event = new EpgEvent();
        event.setChannel(channel);
        em.persist(event);
        ChannelTag tag = new ChannelTag();
        em.persist(tag);
        Tarif tarif = new Tarif();
        tarif.setChannelTags(new ArrayList<>(singletonList(tag)));
        em.persist(tarif);
        // Flush writes the fixtures and clear detaches them, so nothing after this point is served
        // from these in-memory instances.
        em.flush();
        em.clear();

        MockHttpSession session = login("admin");
        for (String path : new String[] {"device/" + connected.getId(), "account/" + account.getId(),
                "channel/" + channel.getId(), "channel_tag/" + tag.getId()}) {
            mvc.perform(delete("/admin/rest/" + path).session(session)).andExpect(status().isOk());
        }
        // Flushed and cleared again so the finds below read what the deletes left in the database.
        em.flush();
        em.clear();
        // Owned rows go with their parent, here the online stat and the EPG event. Shared rows
        // stay and only lose the link: the kept device survives without an account, and the group
        // and tarif still exist with empty lists.
        assertNull(em.find(DeviceStatOnline.class, online.getId()));
        assertNull(em.find(EpgEvent.class, event.getId()));
        assertNull(em.find(Device.class, kept.getId()).getAccount());
        assertTrue(em.find(FavoriteGroup.class, group.getId()).getChannels().isEmpty());
        assertTrue(em.find(Tarif.class, tarif.getId()).getChannelTags().isEmpty());
    }

    private Provider provider(String name) {
        Provider provider = new Provider();
        provider.setProviderName(name);
        return providerRepository.save(provider);
    }

    private void account(Provider provider, String login) {
        Account account = new Account();
        account.setProvider(provider);
        account.setLogin(login);
        accountRepository.save(account);
    }
}
