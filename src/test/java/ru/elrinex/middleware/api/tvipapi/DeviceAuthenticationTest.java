/*
 * Checks how DeviceAuthenticationService turns a device request into a
 * RemoteDeviceAuthenticationToken and which roles that token carries. It calls getToken directly
 * on a hand-built MockHttpServletRequest, and it also goes through the /json endpoints with
 * MockMvc. setUp creates two enabled providers, one found by a client network range and one by a
 * domain name, and NETWORK_ADDRESS lies inside that range. device() creates an enabled account
 * with a subscription that has already started, plus a device whose auth key is "key-" followed by
 * its unique id; the tests send that key back as the correct token.
 */
package ru.elrinex.middleware.api.tvipapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderDomain;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.security.token.RemoteDeviceAuthenticationToken;
import ru.elrinex.middleware.services.auth.DeviceAuthenticationService;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public class DeviceAuthenticationTest {

    /**
     * Remote address used by token(); it falls inside the network registered in setUp, so requests
     * from it are attributed to the network provider.
     */
    private static final String NETWORK_ADDRESS = "198.51.100.7";

    @Autowired
    private MockMvc mvc;
    @Autowired
    private EntityManager em;
    @Autowired
    private DeviceAuthenticationService deviceAuthenticationService;

    private Provider byNetwork;
    private Provider byDomain;

    /**
     * Runs before each test inside the test's transaction, so both providers and their network and
     * domain entries exist for every test and are discarded after it.
     */
    @Before
    public void setUp() {
        byNetwork = provider("by network");
        ProviderNetwork network = new ProviderNetwork();
        network.setProvider(byNetwork);
        network.setNetwork("198.51.100.0/24");
        em.persist(network);
        byDomain = provider("by domain");
        ProviderDomain domain = new ProviderDomain();
        domain.setProvider(byDomain);
        domain.setDomain("tv.example.org");
        em.persist(domain);
    }

    private Provider provider(String name) {
        Provider provider = new Provider();
        provider.setProviderName(name);
        provider.setEnabled(true);
        em.persist(provider);
        return provider;
    }

    /**
     * The subscription starts one minute in the past so that it has already begun when the token
     * is checked. The ipaddr stored on the device is separate from the address the request comes
     * from.
     */
    private Device device(String uniqueId, Provider provider, String ipaddr) {
        Account account = new Account();
        account.setProvider(provider);
        account.setEnabled(true);
        em.persist(account);
        AccountSubscription subscription = new AccountSubscription();
        subscription.setAccount(account);
        subscription.setStart(new Date(System.currentTimeMillis() - 60000));
        em.persist(subscription);
        Device device = new Device();
        device.setUniqueId(uniqueId);
        device.setProvider(provider);
        device.setAccount(account);
        device.setAuthkey("key-" + uniqueId);
        device.setIpaddr(ipaddr);
        em.persist(device);
        return device;
    }

    /**
     * Sets the remote address and the uid header, and adds the auth token header only when
     * authToken is non-null; the service then builds the token in TVIPAPI mode.
     */
    private RemoteDeviceAuthenticationToken token(String uniqueId, String authToken) {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/json/server_info.json");
        request.setRemoteAddr(NETWORK_ADDRESS);
        request.addHeader(DeviceAuthenticationService.DEVICE_UID_HEADER_NAME, uniqueId);
        if (authToken != null) {
            request.addHeader(DeviceAuthenticationService.AUTH_TOKEN_HEADER_NAME, authToken);
        }
        return deviceAuthenticationService.getToken(request, DeviceAuthenticationService.Mode.TVIPAPI);
    }

    /**
     * Reduces the granted authorities to their role names so that whole sets can be compared.
     */
    private Set<String> roles(RemoteDeviceAuthenticationToken token) {
        return token.getAuthorities().stream().map(GrantedAuthority::getAuthority).collect(Collectors.toSet());
    }

    private static Set<String> set(String... roles) {
        return new HashSet<>(Arrays.asList(roles));
    }

    @Test
    public void roleOutcomes() {
        // An unknown uid gets only ROLE_DEVICE_UNAUTHORIZED.
        assertEquals(set("ROLE_DEVICE_UNAUTHORIZED"), roles(token("AA:00:00:00:00:01", null)));

        device("aa0000000002", byNetwork, "192.0.2.1");
        // A known device with a wrong key gains ROLE_DEVICE_ANONYMOUS, and with its own key it
        // gains ROLE_DEVICE_AUTHORIZED. The second lookup spells the uid in upper case with dashes
        // and still finds the device stored in lower case without separators, so uids are
        // normalised before lookup.
        assertEquals(set("ROLE_DEVICE_UNAUTHORIZED", "ROLE_DEVICE_ANONYMOUS"), roles(token("aa0000000002", "wrong")));
        assertEquals(set("ROLE_DEVICE_UNAUTHORIZED", "ROLE_DEVICE_AUTHORIZED"), roles(token("AA-00-00-00-00-02", "key-aa0000000002")));

        // This device belongs to the domain provider, but the request comes from the network
        // provider's range; even with the correct key the result is ROLE_DEVICE_BLOCKED and not
        // AUTHORIZED.
        device("aa0000000003", byDomain, "192.0.2.1");
        Set<String> blocked = roles(token("aa0000000003", "key-aa0000000003"));
        assertTrue(blocked.contains("ROLE_DEVICE_BLOCKED"));
        assertFalse(blocked.contains("ROLE_DEVICE_AUTHORIZED"));

        // The device's stored ipaddr equals the request address, so ROLE_DEVICE_FAMILIAR is
        // granted even with a wrong key.
        device("aa0000000004", byNetwork, NETWORK_ADDRESS);
        assertTrue(roles(token("aa0000000004", "wrong")).contains("ROLE_DEVICE_FAMILIAR"));
    }

    @Test
    public void serverInfoNamesTheDetectedProvider() throws Exception {
        // server_info.json answers even for an unregistered uid: the provider comes from the
        // remote address and auth is false.
        mvc.perform(get("/json/server_info.json").header("device-uid", "aa0000000005")
                .with(request -> { request.setRemoteAddr(NETWORK_ADDRESS); return request; }))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.provider_name").value("by network"))
                .andExpect(jsonPath("$.result.auth").value(false));
        // With an address outside the range, a server name equal to the registered domain selects
        // the domain provider.
        mvc.perform(get("/json/server_info.json").header("device-uid", "aa0000000005")
                .with(request -> { request.setRemoteAddr("192.0.2.99"); request.setServerName("tv.example.org"); return request; }))
                .andExpect(jsonPath("$.result.provider_name").value("by domain"));
        // When neither the address nor the server name matches a provider, the result is 401.
        mvc.perform(get("/json/server_info.json").header("device-uid", "aa0000000005")
                .with(request -> { request.setRemoteAddr("192.0.2.99"); return request; }))
                .andExpect(status().isUnauthorized());
    }

    @Test
    public void userInfoNeedsTheAuthKey() throws Exception {
        // With the device's key, user_info.json returns 200 and the provider id. Without the
        // auth-token header it returns 403, not the 401 seen when no provider is found at all.
        device("aa0000000006", byNetwork, "192.0.2.1");
        mvc.perform(get("/json/user_info.json").header("device-uid", "aa0000000006").header("auth-token", "key-aa0000000006")
                .with(request -> { request.setRemoteAddr(NETWORK_ADDRESS); return request; }))
                .andExpect(status().isOk()).andExpect(jsonPath("$.result.provider_id").value(byNetwork.getId()));
        mvc.perform(get("/json/user_info.json").header("device-uid", "aa0000000006")
                .with(request -> { request.setRemoteAddr(NETWORK_ADDRESS); return request; }))
                .andExpect(status().isForbidden());
    }
}
