/*
 * Boots the application on a random port and saves a provider, a network and a device. It then
 * connects to the /ws STOMP endpoint as that device and checks three things: the handshake fails
 * while the WEB_SOCKET_SUPPORT_ENABLED setting is off, connecting after the setting is turned on
 * sets the device's wsConnected flag, and disconnecting clears it. setUp saves the entities parent
 * first, and tearDown resets the setting and deletes them child first. The flag is read from the
 * repository after an asynchronous server-side change, so every check polls.
 */
package ru.elrinex.middleware.api.tvipapi;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.ProviderNetworkRepository;
import ru.elrinex.middleware.repository.ProviderRepository;

@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class WebSocketPresenceTest {

    /**
     * Serves both as the saved device's unique id and as the device-uid handshake header, which is
     * how the connection and the stored row share an identity; tearDown looks the row up by it
     * too.
     */
    private static final String UNIQUE_ID = "dd0000000001";

    @LocalServerPort
    private int port;
    @Autowired
    private ConfigurationService configurationService;
    @Autowired
    private ProviderRepository providerRepository;
    @Autowired
    private ProviderNetworkRepository providerNetworkRepository;
    @Autowired
    private DeviceRepository deviceRepository;

    /**
     * These hold the instances returned by save, which carry the generated ids that tearDown needs
     * for deletion.
     */
    private Provider provider;
    private ProviderNetwork network;
    private Device device;

    @Before
    public void setUp() {
        provider = new Provider();
        provider.setProviderName("websocket");
        provider.setEnabled(true);
        // Reassigned from save so that the network and device below reference the persisted
        // provider, not the unsaved one.
        provider = providerRepository.save(provider);
        network = new ProviderNetwork();
        network.setProvider(provider);
        network.setNetwork("198.18.0.0/15");
        network = providerNetworkRepository.save(network);
        device = new Device();
        device.setUniqueId(UNIQUE_ID);
        device.setProvider(provider);
        device = deviceRepository.save(device);
    }

    @After
    public void tearDown() {
        // This class has no rolled-back transaction, so the setting the test switches on would
        // otherwise stay on for later tests.
        configurationService.saveAllowed("WEB_SOCKET_SUPPORT_ENABLED", "false");
        // The device is fetched again by unique id rather than taken from the field, so the delete
        // acts on the row as the server left it during the test.
        deviceRepository.delete(deviceRepository.findByUniqueId(UNIQUE_ID));
        providerNetworkRepository.delete(network);
        providerRepository.delete(provider);
    }

    /**
     * Waits at most 10 seconds for the session; a refused handshake surfaces from get as an
     * ExecutionException, which the test catches. The empty handler adapter ignores all session
     * events.
     */
    private StompSession connect() throws Exception {
        WebSocketHttpHeaders headers = new WebSocketHttpHeaders();
        headers.add("device-uid", UNIQUE_ID);
        headers.add("X-Forwarded-For", "198.18.0.5");
        return new WebSocketStompClient(new StandardWebSocketClient())
                .connect("ws://localhost:" + port + "/ws", headers, new StompSessionHandlerAdapter() {
                })
                .get(10, TimeUnit.SECONDS);
    }

    /**
     * Polls up to 100 times at 100 ms intervals, about 10 seconds, and then asserts once more so
     * that a timeout fails the test instead of passing silently.
     */
    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void connectAndDisconnectSetAndClearTheDeviceFlag() throws Exception {
        try {
            // Made before the setting is written, so it runs with the setting off and must not
            // yield a session.
            connect();
            fail("handshake accepted while WebSocket support is off");
        } catch (ExecutionException expected) {
            // refused by the handshake interceptor
        }

        configurationService.saveAllowed("WEB_SOCKET_SUPPORT_ENABLED", "true");
        StompSession session = connect();
        // Saved by the server after the handshake on its own thread, hence polling instead of a
        // single read.
        await(() -> deviceRepository.findByUniqueId(UNIQUE_ID).getWsConnected());
        session.disconnect();
        // Disconnect is also handled asynchronously, so the cleared flag is polled for the same
        // way.
        await(() -> !deviceRepository.findByUniqueId(UNIQUE_ID).getWsConnected());
    }
}
