/*
 * Drives the admin REST endpoints through MockMvc with the full application context, checking what
 * the server fills in on a save. That covers PIN hashing, back-links and the device list of an
 * account, the type of each media server, and an image taken from the session. Each test runs in a
 * transaction that is rolled back afterwards, so the rows it creates do not outlive it.
 */
package ru.elrinex.middleware.api.admin;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.repository.TarifRepository;
import ru.elrinex.support.utils.TvipUtils;

/**
 * Saves of the admin client's editors that the server completes.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public class AdminEditorSaveTest {

    @Autowired
    private MockMvc mvc;
    @Autowired
    private ProviderRepository providerRepository;
    @Autowired
    private TarifRepository tarifRepository;
    @Autowired
    private AccountRepository accountRepository;
    @Autowired
    private DeviceRepository deviceRepository;

    /**
     * JUnit builds a new test instance for each method, so each test gets a fresh session. The
     * login and every later request share it, which carries both the admin login and any images
     * uploaded into the session.
     */
    private final MockHttpSession session = new MockHttpSession();

    @Before
    public void login() throws Exception {
        // The login response is not checked; a failed login shows up as failures in the requests
        // that follow.
        mvc.perform(post("/admin/rest/auth/login", "{\"login\":\"admin\",\"password\":\"admin\"}"));
    }

    private MockHttpServletRequestBuilder post(String path, String json) {
        return MockMvcRequestBuilders.post(path).session(session).contentType(MediaType.APPLICATION_JSON).content(json);
    }

    @Test
    public void accountSaveHashesTheNewPinAndAttachesSubscriptionsAndListedDevices() throws Exception {
        Provider provider = new Provider();
        provider.setProviderName("editor-save");
        provider = providerRepository.save(provider);
        Tarif tarif = new Tarif();
        tarif.setProvider(provider);
        tarif = tarifRepository.save(tarif);
        Device kept = new Device();
        kept.setUniqueId("editor-save-kept");
        kept = deviceRepository.save(kept);

        // Shared opening of both account bodies, left open so each request appends its own fields
        // and closing brace.
        String account = "{\"login\":\"saved\",\"provider\":{\"id\":" + provider.getId() + "},";
        // The first save sends the PIN in clear, one subscription given only by tarif id, an
        // existing device by id and a new one by unique id alone. The response must blank the PIN
        // and list both devices.
        mvc.perform(post("/admin/rest/account", account + "\"pin\":\"4321\","
                + "\"accountSubscriptions\":[{\"tarif\":{\"id\":" + tarif.getId() + "},\"start\":0}],"
                + "\"devices\":[{\"id\":" + kept.getId() + ",\"uniqueId\":\"editor-save-kept\"},{\"uniqueId\":\"editor-save-new\"}]}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.pin").isEmpty())
                .andExpect(jsonPath("$.devices[*].uniqueId", containsInAnyOrder("editor-save-kept", "editor-save-new")));

        // Finding the account by the MD5 of 4321 shows the PIN was stored hashed. The subscription
        // must point back to the account it was saved with.
        Account saved = accountRepository.findByProviderLoginPinMd5(provider, "saved", TvipUtils.md5("4321"));
        assertNotNull(saved);
        assertEquals(saved, saved.getAccountSubscriptions().get(0).getAccount());
        assertEquals(2, deviceRepository.findByAccount(saved).size());

        // Without a new PIN the stored one stays; a device left off the list leaves the account
        mvc.perform(post("/admin/rest/account", account + "\"id\":" + saved.getId() + ",\"pinMd5\":\"" + saved.getPinMd5()
                + "\",\"devices\":[{\"id\":" + kept.getId() + ",\"uniqueId\":\"editor-save-kept\"}]}"))
                .andExpect(status().isOk());
        // The second body sends the stored hash without a pin, and the hash must stay the same.
        // Calling getAccount on the dropped device shows it still exists, now without an account.
        assertEquals(TvipUtils.md5("4321"), accountRepository.findById(saved.getId()).get().getPinMd5());
        assertEquals(1, deviceRepository.findByAccount(saved).size());
        assertNull(deviceRepository.findByUniqueId("editor-save-new").getAccount());
    }

    @Test
    public void loadResultsNameTheKindOfEachMediaServer() throws Exception {
        mvc.perform(post("/admin/rest/media_server", "{\"type\":\"HTTP\",\"name\":\"kind-test-http\",\"port\":80}"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.port").value(80));
        mvc.perform(post("/admin/rest/media_server", "{\"type\":\"MULTICAST\",\"name\":\"kind-test-multicast\"}"))
                .andExpect(status().isOk());
        // The query kind-test matches both names, and each row must report its type, HTTP and
        // MULTICAST, in any order.
        mvc.perform(post("/admin/rest/media_server/list", "{\"limit\":10,\"query\":\"kind-test\"}"))
                .andExpect(jsonPath("$.data[*].type", containsInAnyOrder("HTTP", "MULTICAST")));
    }

    @Test
    public void savedVodContentTakesTheImageUploadedForIt() throws Exception {
        // The multipart upload uses the same session but not the JSON helper. The VodContent body
        // names no image, so the image/png in the response can only come from the upload held in
        // the session.
        mvc.perform(multipart("/admin/rest/image/VodContent.image")
                .file(new MockMultipartFile("file", "poster.png", "image/png", new byte[] {1})).session(session))
                .andExpect(status().isOk());
        mvc.perform(post("/admin/rest/vod_content", "{\"title\":\"With poster\"}"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.image.mimeType").value("image/png"));
    }
}
