/*
 * Runs the provider REST API under /api/provider end to end through MockMvc against the full
 * Spring context. Each test builds its providers, accounts and devices directly through the
 * repositories, and the controllers can see these rows within the same test. as() ties a request
 * to a calling provider by sending that provider's auth key header with a JSON content type, so
 * every request made through it acts as that provider. The tests cover list options (filter, sort,
 * paging, include), isolation between providers, the key and admin-session login routes, and the
 * config listing of all providers.
 */
package ru.elrinex.middleware.api.provider;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.api.providerapi.dto.ConfigDto;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.security.ProviderApiSecurityConfiguration;
import ru.elrinex.middleware.services.ImageProviderService;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public class ProviderApiTest {

    @Autowired
    private MockMvc mvc;
    @Autowired
    private ProviderRepository providerRepository;
    @Autowired
    private AccountRepository accountRepository;
    @Autowired
    private DeviceRepository deviceRepository;
    @Autowired
    private ImageProviderService imageProviderService;

    @Test
    public void listFiltersSortsPagesAndIncludes() throws Exception {
        // Three accounts under one provider, with a device only on the first one and a second
        // device bound to no account; filtering devices by account must leave out the unbound one.
        Provider own = provider("own");
        Account anna = account(own, "anna", "crm-1");
        account(own, "boris", "crm-2");
        account(own, "clara", "crm-3");
        device(own, anna, "uid-anna");
        device(own, null, "uid-free");

        // Descending login order puts the three logins in reverse alphabetical order, and
        // start=1&limit=1 skips the first and returns one, which is the middle login. total still
        // reports all three matches, not the size of the page.
        mvc.perform(as(own, get("/api/provider/accounts?sort=-login&start=1&limit=1")))
                .andExpect(jsonPath("$.total").value(3)).andExpect(jsonPath("$.data[*].login", contains("boris")));
        // Exact match on remote_custom_field: only the third account carries this value.
        mvc.perform(as(own, get("/api/provider/accounts?remote_custom_field=crm-3&sort=login")))
                .andExpect(jsonPath("$.data[*].login", contains("clara")));
        // The fragment is in upper case and appears only inside the third login, so quick_search
        // matches substrings without regard to case.
        mvc.perform(as(own, get("/api/provider/accounts?quick_search=LAR")))
                .andExpect(jsonPath("$.data[*].login", contains("clara")));
        // Without an include parameter the nested account_dto is left out of each device.
        mvc.perform(as(own, get("/api/provider/devices?account=" + anna.getId())))
                .andExpect(jsonPath("$.data[*].unique_id", contains("uid-anna")))
                .andExpect(jsonPath("$.data[0].account_dto").doesNotExist());
        // include names a single relation to embed: account_dto appears while provider_dto, which
        // was not requested, stays absent.
        mvc.perform(as(own, get("/api/provider/devices?unique_id=uid-anna&include=account_dto")))
                .andExpect(jsonPath("$.data[0].account_dto.login").value("anna"))
                .andExpect(jsonPath("$.data[0].provider_dto").doesNotExist());
    }

    @Test
    public void providerReachesOnlyItsOwn() throws Exception {
        // Two providers: every request below made as the second must fail to reach what the first
        // owns.
        Provider own = provider("own");
        Provider other = provider("other");
        Account anna = account(own, "anna", null);
        device(own, anna, "uid-anna");
        String path = "/api/provider/accounts/" + anna.getId();

        // Listing as the other provider returns zero rows even when the filter names the owner's
        // id, so a provider query parameter cannot widen the caller's scope.
        mvc.perform(as(other, get("/api/provider/accounts"))).andExpect(jsonPath("$.total").value(0));
        mvc.perform(as(other, get("/api/provider/devices?provider=" + own.getId()))).andExpect(jsonPath("$.total").value(0));
        // Read, update and delete of a foreign account answer 404, as if the id did not exist;
        // creating a device that points at that account is refused the same way.
        mvc.perform(as(other, get(path))).andExpect(status().isNotFound());
        mvc.perform(as(other, put(path)).content("{\"login\":\"stolen\"}")).andExpect(status().isNotFound());
        mvc.perform(as(other, delete(path))).andExpect(status().isNotFound());
        mvc.perform(as(other, post("/api/provider/devices")).content("{\"unique_id\":\"uid-x\",\"account\":" + anna.getId() + "}"))
                .andExpect(status().isNotFound());
        // The refused PUT left the stored login unchanged.
        assertEquals("anna", accountRepository.findById(anna.getId()).get().getLogin());

        // A provider field in the create body that names another provider is ignored: the new
        // account belongs to the caller.
        mvc.perform(as(other, post("/api/provider/accounts")).content("{\"login\":\"dora\",\"provider\":" + own.getId() + "}"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.provider").value(other.getId()));
        // The owner may update its own account, and the provider in the response stays the owner.
        mvc.perform(as(own, put(path)).content("{\"login\":\"anya\",\"enabled\":true}"))
                .andExpect(jsonPath("$.login").value("anya")).andExpect(jsonPath("$.provider").value(own.getId()));
        // The account's device is deleted first, then the account; afterwards the repository no
        // longer finds the account.
        mvc.perform(as(own, delete("/api/provider/devices/" + deviceRepository.findByUniqueId("uid-anna").getId())))
                .andExpect(status().isOk());
        mvc.perform(as(own, delete(path))).andExpect(status().isOk());
        assertFalse(accountRepository.findById(anna.getId()).isPresent());
    }

    @Test
    public void authenticatesByKeyOrAdminSession() throws Exception {
        Provider own = provider("own");
        account(provider("other"), "alien", null);

        // A request with no key header and one with a key matching no provider both get 401.
        mvc.perform(get("/api/provider/info")).andExpect(status().isUnauthorized());
        mvc.perform(get("/api/provider/info").header(ProviderApiSecurityConfiguration.AUTH_KEY_HEADER, "wrong"))
                .andExpect(status().isUnauthorized());
        // A provider's key logs in as that provider, reported with isLocal true.
        mvc.perform(as(own, get("/api/provider/info")))
                .andExpect(jsonPath("$.providerName").value("own")).andExpect(jsonPath("$.isLocal").value(true));

        // Second route: the admin login endpoint stores its login in this session, and later
        // requests reuse it; the login response itself is not checked.
        MockHttpSession session = new MockHttpSession();
        mvc.perform(post("/admin/rest/auth/login").session(session).contentType(MediaType.APPLICATION_JSON)
                .content("{\"login\":\"admin\",\"password\":\"admin\"}"));
        // Under the admin session isLocal is false and listing is not limited to one provider, so
        // the account owned by another provider is found by its login.
        mvc.perform(get("/api/provider/info").session(session)).andExpect(jsonPath("$.isLocal").value(false));
        mvc.perform(get("/api/provider/accounts?login=alien").session(session)).andExpect(jsonPath("$.total").value(1));
    }

    @Test
    public void configListsEveryProvider() throws Exception {
        Provider first = provider("first");
        Provider second = provider("second");

        // The config holds one entry per provider row, including any beyond the two created here,
        // so its size is compared with count() and not with 2.
        ConfigDto config = imageProviderService.createConfigDto();
        assertEquals(providerRepository.count(), config.platformProviders.size());
        // hasItems rather than contains, because other providers may also appear in the list.
        mvc.perform(as(first, get("/api/provider/config")))
                .andExpect(jsonPath("$.platformProviders[*].name", hasItems("first", "second")))
                .andExpect(jsonPath("$.platformProviders[*].id", hasItems(first.getId(), second.getId())));
    }

    private MockHttpServletRequestBuilder as(Provider provider, MockHttpServletRequestBuilder request) {
        return request.header(ProviderApiSecurityConfiguration.AUTH_KEY_HEADER, provider.getAuthkey())
                .contentType(MediaType.APPLICATION_JSON);
    }

    /**
     * The auth key is built from the name, so two providers in one test need different names to
     * get different keys.
     */
    private Provider provider(String name) {
        Provider provider = new Provider();
        provider.setProviderName(name);
        provider.setAuthkey("test-key-" + name);
        return providerRepository.save(provider);
    }

    /**
     * remoteCustomField may be null; the saved account is returned so its generated id can be used
     * in paths.
     */
    private Account account(Provider provider, String login, String remoteCustomField) {
        Account account = new Account();
        account.setProvider(provider);
        account.setLogin(login);
        account.setRemoteCustomField(remoteCustomField);
        return accountRepository.save(account);
    }

    /**
     * A null account makes the device unbound.
     */
    private void device(Provider provider, Account account, String uniqueId) {
        Device device = new Device();
        device.setProvider(provider);
        device.setAccount(account);
        device.setUniqueId(uniqueId);
        deviceRepository.save(device);
    }
}
