/*
 * Exercises two authentication paths through the full Spring context. Requests to the key path are
 * accepted only from a registered CAS server address that sends a matching signature header.
 * Provisioning requests are authenticated by a device-uid header and must come from inside a
 * provider network. An accepted request reaches no controller and gets 404, while a refused one
 * gets 401, so the status alone shows what the filters decided. Each test runs in a transaction
 * that is rolled back.
 */
package ru.elrinex.middleware.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import javax.persistence.EntityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.security.filter.ProvisioningApiAuthFilter;
import ru.elrinex.middleware.security.token.RemoteDeviceAuthenticationToken;
import ru.elrinex.middleware.services.auth.DeviceAuthenticationService;
import ru.elrinex.middleware.services.cas.CasManagementService;
import ru.elrinex.middleware.services.device.RemoteDevice;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public class CasAndProvisioningAuthTest {

    private static final String KEYS_PATH = "/drm/keys";
    /** HMAC-SHA256 of "/drm/keys" keyed with "cas-secret" (openssl dgst -sha256 -hmac cas-secret). */
    private static final String KEYS_SIGNATURE = "34d59ad8a229c34f00a1e1645f6f38fb26dfd2ed57e3351bb419eb23c42faf66";

    @Autowired
    private MockMvc mvc;
    @Autowired
    private EntityManager em;
    @Autowired
    private DeviceAuthenticationService deviceAuthenticationService;

    /**
     * MockMvc otherwise leaves the servlet path empty and sends from 127.0.0.1. This sets the
     * servlet path to the same value as the URI, so filters that match on either see the path, and
     * puts the given remote address on the request.
     */
    private static MockHttpServletRequestBuilder from(String remoteAddress, String path) {
        return get(path).servletPath(path).with(request -> { request.setRemoteAddr(remoteAddress); return request; });
    }

    /** A passing call meets no controller (404); a refused one gets 401. */
    @Test
    public void keyServerSignatureOutcomes() throws Exception {
        // The CAS server row ties an address to a secret. The four calls below show that a request
        // passes only with both the address and the signature right.
        CasServer casServer = new CasServer();
        casServer.setAddress("203.0.113.5");
        casServer.setSecret("cas-secret");
        em.persist(casServer);

        // Right address and right signature: the filter lets the request through, and 404 shows it
        // reached no handler.
        mvc.perform(from("203.0.113.5", KEYS_PATH).header(CasManagementService.X_SIGNATURE_HEADER_NAME, KEYS_SIGNATURE))
                .andExpect(status().isNotFound());
        // Only the first character is changed, so the header keeps its length and form. The 401
        // therefore comes from the signature comparison itself.
        mvc.perform(from("203.0.113.5", KEYS_PATH).header(CasManagementService.X_SIGNATURE_HEADER_NAME, "0" + KEYS_SIGNATURE.substring(1)))
                .andExpect(status().isUnauthorized());
        // With no signature header at all, a request from the registered address is still refused.
        mvc.perform(from("203.0.113.5", KEYS_PATH)).andExpect(status().isUnauthorized());
        // A valid signature sent from an address with no CAS server row is refused.
        mvc.perform(from("203.0.113.6", KEYS_PATH).header(CasManagementService.X_SIGNATURE_HEADER_NAME, KEYS_SIGNATURE))
                .andExpect(status().isUnauthorized());
    }

    @Test
    public void provisioningGetsTheDeviceToken() throws Exception {
        // Two providers are made: "detected" owns the network that holds the client address, and
        // "own" is the one recorded on the device.
        Provider detected = provider("detected");
        ProviderNetwork network = new ProviderNetwork();
        network.setProvider(detected);
        network.setNetwork("198.51.100.0/24");
        em.persist(network);
        Device device = new Device();
        device.setUniqueId("aa0000000012");
        device.setProvider(provider("own"));
        em.persist(device);

        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/provisioning/config");
        request.setRemoteAddr("198.51.100.7");
        // The header is in upper case with colons, while the stored id is lower case without them.
        // The assertion below shows that "AA:00:00:00:00:12" is matched to "aa0000000012".
        request.addHeader(DeviceAuthenticationService.DEVICE_UID_HEADER_NAME, "AA:00:00:00:00:12");
        // The filter is built by hand and called directly, outside the filter chain, to get at the
        // token it returns.
        RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken)
                new ProvisioningApiAuthFilter(deviceAuthenticationService).attemptAuthentication(request, null);
        RemoteDevice remoteDevice = token.getPrincipal();
        assertEquals("aa0000000012", remoteDevice.getUniqueId());
        // The principal carries the device's own provider, not the provider whose network matched
        // the remote address.
        assertEquals(device.getProvider().getId(), remoteDevice.getProviderId());
        // The token counts as authenticated even though it grants no authorities.
        assertTrue(token.isAuthenticated() && token.getAuthorities().isEmpty());

        // Through the real filter chain, an address inside the provider network passes and meets
        // no controller.
        mvc.perform(from("198.51.100.7", "/provisioning/config").header("device-uid", "aa0000000012"))
                .andExpect(status().isNotFound());
        // A known device uid from an address outside every provider network is refused.
        mvc.perform(from("192.0.2.99", "/provisioning/config").header("device-uid", "aa0000000012"))
                .andExpect(status().isUnauthorized());
    }

    private Provider provider(String name) {
        Provider provider = new Provider();
        provider.setProviderName(name);
        provider.setEnabled(true);
        em.persist(provider);
        return provider;
    }
}
