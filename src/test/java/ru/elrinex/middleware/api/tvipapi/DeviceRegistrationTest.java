/*
 * Covers binding a device to an account in four ways: AuthService.registerWithCredentials called
 * directly, the rate limit on /json/register.json, activation through a token shown on a web page,
 * and quick binding by MAC. setUp registers one enabled provider, shown in the provider list,
 * whose network range contains ADDRESS. fromDevice() sends requests from that address with a
 * device-uid header, so every MockMvc request is attributed to that provider. account() stores the
 * PIN "1234" as an MD5 hash, and the tests log in with that PIN as the password. Configuration
 * flags set through ConfigurationService relax the binding rules partway through a test.
 */
package ru.elrinex.middleware.api.tvipapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Date;

import javax.persistence.EntityManager;

import org.hamcrest.Matchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

import com.jayway.jsonpath.JsonPath;

import ru.elrinex.middleware.api.tvipapi.exception.TvipApiAccountDisabledException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiIncorrectCredentialsException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiRegistrationFailedException;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.services.auth.AuthService;
import ru.elrinex.support.utils.TvipUtils;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public class DeviceRegistrationTest {

    /**
     * Lies inside the network registered in setUp.
     */
    private static final String ADDRESS = "203.0.113.9";

    @Autowired
    private MockMvc mvc;
    @Autowired
    private EntityManager em;
    @Autowired
    private AuthService authService;
    @Autowired
    private ConfigurationService configurationService;

    private Provider provider;

    @Before
    public void setUp() {
        provider = provider("registration");
        ProviderNetwork network = new ProviderNetwork();
        network.setProvider(provider);
        network.setNetwork("203.0.113.0/24");
        em.persist(network);
    }

    private Provider provider(String name) {
        Provider provider = new Provider();
        provider.setProviderName(name);
        provider.setEnabled(true);
        provider.setDisplayInProviderList(true);
        em.persist(provider);
        return provider;
    }

    /**
     * Every account gets the same PIN, hashed with TvipUtils.md5, and a subscription that started
     * a minute ago.
     */
    private Account account(Provider provider, String login, boolean enabled) {
        Account account = new Account();
        account.setProvider(provider);
        account.setLogin(login);
        account.setPinMd5(TvipUtils.md5("1234"));
        account.setEnabled(enabled);
        em.persist(account);
        AccountSubscription subscription = new AccountSubscription();
        subscription.setAccount(account);
        subscription.setStart(new Date(System.currentTimeMillis() - 60000));
        em.persist(subscription);
        return account;
    }

    private Device device(String uniqueId, Provider provider, Account account) {
        Device device = new Device();
        device.setUniqueId(uniqueId);
        device.setProvider(provider);
        device.setAccount(account);
        em.persist(device);
        return device;
    }

    /**
     * Passes only when registration throws exactly the expected TvipApiException class, because
     * getClass equality rejects even subclasses. A call that succeeds fails with AssertionError,
     * and any other exception type propagates and fails the test.
     */
    private void assertRefused(Class<? extends TvipApiException> expected, Device device, String login, String password, Integer providerId) {
        try {
            authService.registerWithCredentials(device, login, password, providerId);
        } catch (TvipApiException e) {
            assertEquals(expected, e.getClass());
            return;
        }
        throw new AssertionError("registration was not refused");
    }

    @Test
    public void registrationRules() {
        // The device starts unbound, with a null account, at the registration provider.
        Account account = account(provider, "first", true);
        account(provider, "disabled", false);
        Device device = device("cc0000000001", provider, null);

        // A wrong password and a disabled account give different exceptions. The correct PIN
        // returns a token and updates the Device object that was passed in, which is why its
        // account is checked directly.
        assertRefused(TvipApiIncorrectCredentialsException.class, device, "first", "wrong", null);
        assertRefused(TvipApiAccountDisabledException.class, device, "disabled", "1234", null);
        assertNotNull(authService.registerWithCredentials(device, "first", "1234", null).token);
        assertEquals(account, device.getAccount());

        // Once the device is bound, moving it to another account of the same provider is refused
        // as incorrect credentials until ALLOW_REBINDING_DEVICE_FROM_OTHER_ACCOUNT is true.
        Account second = account(provider, "second", true);
        assertRefused(TvipApiIncorrectCredentialsException.class, device, "second", "1234", null);
        configurationService.saveAllowed("ALLOW_REBINDING_DEVICE_FROM_OTHER_ACCOUNT", "true");
        authService.registerWithCredentials(device, "second", "1234", null);
        assertEquals(second, device.getAccount());

        // Binding to an account of another provider, named by providerId, fails until
        // ALLOW_CHANGE_DEVICE_PROVIDER_FORCED is true, and then the device's provider changes as
        // well. Rebinding is already allowed by this point, so only the provider flag decides the
        // outcome.
        Provider other = provider("other");
        account(other, "elsewhere", true);
        assertRefused(TvipApiRegistrationFailedException.class, device, "elsewhere", "1234", other.getId());
        configurationService.saveAllowed("ALLOW_CHANGE_DEVICE_PROVIDER_FORCED", "true");
        authService.registerWithCredentials(device, "elsewhere", "1234", other.getId());
        assertEquals(other, device.getProvider());
    }

    /**
     * The remote address picks the provider through the network created in setUp.
     */
    private MockHttpServletRequestBuilder fromDevice(MockHttpServletRequestBuilder builder, String uniqueId) {
        return builder.header("device-uid", uniqueId).with(request -> { request.setRemoteAddr(ADDRESS); return request; });
    }

    @Test
    public void registrationEndpointIsRateLimited() throws Exception {
        account(provider, "limited", true);
        for (int i = 0; i < 5; i++) {
            mvc.perform(fromDevice(post("/json/register.json"), "cc0000000002").contentType(MediaType.APPLICATION_JSON)
                    .content("{\"login\":\"limited\",\"password\":\"wrong\"}")).andExpect(status().isUnauthorized());
        }
        mvc.perform(fromDevice(post("/json/register.json"), "cc0000000002").contentType(MediaType.APPLICATION_JSON)
                .content("{\"login\":\"limited\",\"password\":\"1234\"}"))
                .andExpect(status().isTooManyRequests())
                .andExpect(jsonPath("$.error").value(Matchers.containsString("seconds")));
    }

    @Test
    public void activationFlow() throws Exception {
        account(provider, "holder", true);
        // An unbound device calling auth.json is not authorized and receives an activation token,
        // plus a URL built from the request host and that token.
        String answer = mvc.perform(fromDevice(get("/json/auth.json"), "cc0000000003"))
                .andExpect(jsonPath("$.result.authorized").value(false))
                .andReturn().getResponse().getContentAsString();
        String token = JsonPath.read(answer, "$.result.activation_token");
        assertEquals("http://localhost/activate/?token=" + token, JsonPath.read(answer, "$.result.activation_url"));

        // The activation page echoes the token. Posting the token with a valid login and PIN binds
        // the device, and the page confirms this with text containing "activated".
        mvc.perform(get("/activate/").param("token", token)).andExpect(content().string(Matchers.containsString(token)));
        mvc.perform(post("/activate/").param("token", token).param("login", "holder").param("password", "1234"))
                .andExpect(content().string(Matchers.containsString("activated")));

        // Calling auth.json again with the activation-token header now reports the device as
        // authorized, with a non-empty auth_key.
        mvc.perform(fromDevice(get("/json/auth.json"), "cc0000000003").header("activation-token", token))
                .andExpect(jsonPath("$.result.authorized").value(true))
                .andExpect(jsonPath("$.result.auth_key").isNotEmpty());
    }

    @Test
    public void quickBindByMac() throws Exception {
        // Quick bind needs the flag both on the provider and on the device type named in the
        // device-type header, and the device must already be bound to an account.
        provider.setAllowQuickDeviceBind(true);
        DeviceType quick = new DeviceType("quickbind.test", false);
        quick.setAllowQuickDeviceBind(true);
        em.persist(quick);
        device("cc0000000004", provider, account(provider, "bound", true));
        // The auth_key must be 32 lowercase hex characters, and user_info.json then accepts it as
        // the auth-token.
        String key = JsonPath.read(mvc.perform(fromDevice(get("/json/auth.json"), "cc0000000004").header("device-type", "quickbind.test"))
                .andExpect(jsonPath("$.result.authorized").value(true))
                .andExpect(jsonPath("$.result.bind_mode").value("mac"))
                .andReturn().getResponse().getContentAsString(), "$.result.auth_key");
        assertTrue(key.matches("[0-9a-f]{32}"));
        mvc.perform(fromDevice(get("/json/user_info.json"), "cc0000000004").header("auth-token", key)).andExpect(status().isOk());

        // A device type without the flag falls back to the activation flow: not authorized, with
        // an activation token.
        mvc.perform(fromDevice(get("/json/auth.json"), "cc0000000004").header("device-type", "plain.test"))
                .andExpect(jsonPath("$.result.authorized").value(false))
                .andExpect(jsonPath("$.result.activation_token").isNotEmpty());
    }
}
