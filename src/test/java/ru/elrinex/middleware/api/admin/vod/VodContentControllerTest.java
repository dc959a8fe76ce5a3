/*
 * Tests VOD content saving and import against a local server run by StubServerRule, which the tmdb
 * test properties point at. A save must store nested people, roles and tags once and attach a
 * session-uploaded image to the new person. Importing by IMDb id must show the data without
 * storing it. List import stores content with poster and title images and updates an existing
 * record instead of duplicating it.
 */
package ru.elrinex.middleware.api.admin.vod;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.Example;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;

import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.repository.vod.PersonRepository;
import ru.elrinex.middleware.repository.vod.PersonRoleRepository;
import ru.elrinex.middleware.repository.vod.TagRepository;
import ru.elrinex.middleware.repository.vod.VodContentRepository;
import ru.elrinex.middleware.stub.StubServerRule;
import ru.elrinex.middleware.util.mapper.ImageCustomMapper;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@TestPropertySource(properties = {
        "tmdb.api-url=http://127.0.0.1:${stub.port}/3",
        "tmdb.image-url=http://127.0.0.1:${stub.port}/t/p/original",
        "tmdb.api-key=stub-tmdb-key"})
public class VodContentControllerTest {

    // As a class rule, the server runs once around all tests of the class.
    @ClassRule
    public static final StubServerRule stubServer = new StubServerRule();

    @Autowired
    private MockMvc mvc;
    @Autowired
    private VodContentRepository vodContentRepository;
    @Autowired
    private PersonRepository personRepository;
    @Autowired
    private PersonRoleRepository personRoleRepository;
    @Autowired
    private TagRepository tagRepository;

    // Each call logs in on a new session without checking the response.
    private MockHttpSession login() throws Exception {
        MockHttpSession session = new MockHttpSession();
        mvc.perform(post("/admin/rest/auth/login").session(session).contentType(MediaType.APPLICATION_JSON)
                .content("{\"login\":\"admin\",\"password\":\"admin\"}"));
        return session;
    }

    @Test
    public void saveStoresNewAndRepeatedNestedDataOnce() throws Exception {
        Person existing = new Person();
        existing.setName("Existing Person");
        existing = personRepository.save(existing);
        // Counts taken before the save, so the assertions measure only what this save adds.
        long persons = personRepository.count();
        long roles = personRoleRepository.count();
        long tags = tagRepository.count();
        MockHttpSession session = login();
        // The image is uploaded under Person.image in the same session the save uses.
        mvc.perform(multipart("/admin/rest/image/Person.image").file(new MockMultipartFile("file", "p.png", "image/png", new byte[] {1}))
                .session(session)).andExpect(status().isOk());

        // This body is reused for two links with the same imdbId, so the save must recognise them
        // as one person.
        String newPerson = "{\"person\":{\"name\":\"New Person\",\"imdbId\":\"nm-new\"},";
        // Three links: the new person as Actor, the existing person as Director and the new person
        // again as Director. The response shows the upload went to the first link's new person,
        // the existing person keeps its id and gets no image, and the new tag received an id.
        mvc.perform(post("/admin/rest/vod_content").session(session).contentType(MediaType.APPLICATION_JSON).content("{\"title\":\"Saved\","
                + "\"personLinks\":[" + newPerson + "\"role\":{\"name\":\"Actor\"}},"
                + "{\"person\":{\"id\":" + existing.getId() + ",\"name\":\"Existing Person\"},\"role\":{\"name\":\"Director\"}},"
                + newPerson + "\"role\":{\"name\":\"Director\"}}],"
                + "\"tags\":[{\"name\":\"New Tag\"}]}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.personLinks[0].person.image.id").isNumber())
                .andExpect(jsonPath("$.personLinks[1].person.id").value(existing.getId()))
                .andExpect(jsonPath("$.personLinks[1].person.image").isEmpty())
                .andExpect(jsonPath("$.tags[0].id").isNumber());

        // One new person, two new roles (Actor and Director, the second shared by two links) and
        // one new tag. Links 0 and 2 must hold the same stored person.
        assertEquals(persons + 1, personRepository.count());
        assertEquals(roles + 2, personRoleRepository.count());
        assertEquals(tags + 1, tagRepository.count());
        // Looked up by an example with only the title set.
        VodContent saved = vodContentRepository.findAll(Example.of(vodContent("Saved"))).get(0);
        assertEquals(saved.getPersonLinks().get(0).getPerson(), saved.getPersonLinks().get(2).getPerson());
    }

    @Test
    public void importDataIsShownWithoutStoring() throws Exception {
        long contents = vodContentRepository.count();
        // The local server answers tt0133093 as The Matrix. The response carries the image path
        // and an unsaved VodContent with its tags in order, the first cast member as Actor, and a
        // Director among the links.
        mvc.perform(get("/admin/rest/vod_content/import_data").param("external_id", "tt0133093").session(login()))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.imagePath").value("/matrix.png"))
                .andExpect(jsonPath("$.vodContent.title").value("The Matrix"))
                .andExpect(jsonPath("$.vodContent.year").value(1999))
                .andExpect(jsonPath("$.vodContent.imdbId").value("tt0133093"))
                .andExpect(jsonPath("$.vodContent.tags[*].name", contains("Action", "Science Fiction")))
                .andExpect(jsonPath("$.vodContent.personLinks[0].person.name").value("Keanu Reeves"))
                .andExpect(jsonPath("$.vodContent.personLinks[0].role.name").value("Actor"))
                .andExpect(jsonPath("$.vodContent.personLinks[*].role.name", hasItems("Director")));
        // An id the server does not know gives 200 with an empty body.
        mvc.perform(get("/admin/rest/vod_content/import_data").param("external_id", "tt0000000").session(login()))
                .andExpect(status().isOk()).andExpect(content().string(""));
        assertEquals(contents, vodContentRepository.count());
    }

    @Test
    public void listImportStoresBothWithPostersAndUpdatesByImdbId() throws Exception {
        long contents = vodContentRepository.count();
        // The list import answers true and stores both titles.
        mvc.perform(get("/admin/rest/vod_content/import_data/list").param("external_id", "tt0133093", "tt1375666").session(login()))
                .andExpect(status().isOk()).andExpect(content().string("true"));
        VodContent matrix = vodContentRepository.findByImdbId("tt0133093");
        assertNotNull(vodContentRepository.findByImdbId("tt1375666"));
        assertEquals(contents + 2, vodContentRepository.count());
        // Importing two titles leaves a single Action tag.
        assertEquals(1, tagRepository.findAll(Example.of(tag("Action"))).size());

        // Paths without a root: the test runner's own mock request has none
        RequestContextHolder.resetRequestAttributes();
        ImageCustomMapper mapper = new ImageCustomMapper();
        // The poster must come back byte for byte as in the file under stubs/data/posters.
        byte[] poster = Files.readAllBytes(Paths.get("stubs/data/posters/matrix.png"));
        mvc.perform(get(mapper.getPosterImage(matrix.getImage().getId())))
                .andExpect(content().contentType("image/png")).andExpect(content().bytes(poster));
        // The title image is served as JPEG and must decode to an image 40 pixels wide.
        byte[] title = mvc.perform(get(mapper.getTitleImage(matrix.getImage().getId())))
                .andExpect(content().contentType("image/jpeg")).andReturn().getResponse().getContentAsByteArray();
        assertEquals(40, ImageIO.read(new ByteArrayInputStream(title)).getWidth());

        // Importing The Matrix again must update the stored row: the count and id stay the same,
        // and Keanu Reeves is stored once.
        mvc.perform(get("/admin/rest/vod_content/import_data/list").param("external_id", "tt0133093").session(login()));
        assertEquals(contents + 2, vodContentRepository.count());
        assertEquals(matrix.getId(), vodContentRepository.findByImdbId("tt0133093").getId());
        // Read from the instance loaded before the reimport, which the test expects to show the
        // five updated links.
        assertEquals(5, matrix.getPersonLinks().size());
        assertEquals(1, personRepository.findAll(Example.of(person("Keanu Reeves"))).size());
    }

    // Probes for Example queries, which match only the properties set here.
    private static VodContent vodContent(String title) {
        VodContent content = new VodContent();
        content.setTitle(title);
        return content;
    }

    private static Tag tag(String name) {
        Tag tag = new Tag();
        tag.setName(name);
        return tag;
    }

    private static Person person(String name) {
        Person person = new Person();
        person.setName(name);
        return person;
    }
}
