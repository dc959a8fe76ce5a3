/*
 * Builds an unsaved VodContent from the movie database in two HTTP calls: a lookup by IMDB id,
 * then the first matching movie's details with its credits appended. Each category, tag, person
 * and role is either a stored entity found through Query by Example or a new probe object. A
 * per-call map keeps one Person per name. Stored content named by vodContentId only lends its id,
 * image, category and age group.
 */
package ru.elrinex.middleware.services.vod;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Example;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

import com.fasterxml.jackson.databind.JsonNode;

import ru.elrinex.middleware.api.admin.dto.VodContentImportResult;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;
import ru.elrinex.middleware.repository.BaseRepository;
import ru.elrinex.middleware.repository.vod.PersonRepository;
import ru.elrinex.middleware.repository.vod.PersonRoleRepository;
import ru.elrinex.middleware.repository.vod.TagRepository;
import ru.elrinex.middleware.repository.vod.VodContentCategoryRepository;
import ru.elrinex.middleware.repository.vod.VodContentRepository;

/**
 * The movie database (TMDB API v3): a movie found by its IMDB id. Persons, roles, tags and the
 * category are the stored ones of the same name where there are such, so that saving the result
 * adds none twice. The result is a new object, also for stored content (then with its id, image,
 * category and age group), so that building it changes nothing stored.
 */
@Service("tmdbVodService")
public class TmdbVodService implements VodService {

    /**
     * The role given to every cast credit; crew credits take their job as the role instead.
     */
    public static final String ACTOR_ROLE_NAME = "Actor";

    /** The category of content found among the movie database's movies. */
    public static final String MOVIE_CATEGORY_NAME = "Movies";

    /**
     * Built here with default settings rather than taken from the Spring context.
     */
    private final RestTemplate restTemplate = new RestTemplate();

    private final VodContentRepository vodContentRepository;

    private final PersonRepository personRepository;

    private final PersonRoleRepository personRoleRepository;

    private final TagRepository tagRepository;

    private final VodContentCategoryRepository vodContentCategoryRepository;

    @Value("${tmdb.api-url}")
    private String apiUrl;

    @Value("${tmdb.api-key}")
    private String apiKey;

    public TmdbVodService(VodContentRepository vodContentRepository, PersonRepository personRepository,
            PersonRoleRepository personRoleRepository, TagRepository tagRepository,
            VodContentCategoryRepository vodContentCategoryRepository) {
        this.vodContentRepository = vodContentRepository;
        this.personRepository = personRepository;
        this.personRoleRepository = personRoleRepository;
        this.tagRepository = tagRepository;
        this.vodContentCategoryRepository = vodContentCategoryRepository;
    }

    @Override
    public VodContentImportResult getVodContentImportResult(Integer vodContentId, String externalId) {
        JsonNode found = restTemplate.getForObject(apiUrl + "/find/{id}?api_key={key}&external_source=imdb_id",
                JsonNode.class, externalId, apiKey).path("movie_results");
        // A missing movie_results node also has size 0, so an id the service does not know returns
        // null.
        if (found.size() == 0) {
            return null;
        }
        // Only the first match is used, and its TMDB id is passed as text into the URL template.
        JsonNode movie = restTemplate.getForObject(apiUrl + "/movie/{id}?api_key={key}&append_to_response=credits",
                JsonNode.class, found.get(0).path("id").asText(), apiKey);
        VodContent content = new VodContent();
        // An id that finds no stored content is treated like no id: the result has no id, and all
        // its fields come from the remote data.
        VodContent stored = vodContentId == null ? null : vodContentRepository.findById(vodContentId).orElse(null);
        if (stored != null) {
            content.setId(stored.getId());
            content.setImage(stored.getImage());
            content.setCategory(stored.getCategory());
            content.setAgeGroup(stored.getAgeGroup());
        }
        content.setTitle(movie.path("title").asText());
        // asText(null) gives null for a missing or JSON-null overview instead of an empty string.
        content.setDescription(movie.path("overview").asText(null));
        String releaseDate = movie.path("release_date").asText();
        // The year is the first four characters of release_date, so "1999-03-31" gives 1999; an
        // empty or missing date gives null.
        content.setYear(releaseDate.length() >= 4 ? Integer.valueOf(releaseDate.substring(0, 4)) : null);
        // Falls back to the requested external id when the response has no imdb_id.
        content.setImdbId(movie.path("imdb_id").asText(externalId));
        // Only content without a stored category gets the Movies category, reusing the stored one
        // if it exists.
        if (content.getCategory() == null) {
            VodContentCategory category = new VodContentCategory();
            category.setName(MOVIE_CATEGORY_NAME);
            content.setCategory(storedOr(vodContentCategoryRepository, category));
        }
        for (JsonNode genre : movie.path("genres")) {
            Tag tag = new Tag();
            tag.setName(genre.path("name").asText());
            // Each genre becomes a tag, using the stored tag of that name when there is one.
            content.getTags().add(storedOr(tagRepository, tag));
        }
        // One instance per name, so that a person credited twice is saved once
        Map<String, Person> persons = new HashMap<>();
        for (JsonNode credit : movie.path("credits").path("cast")) {
            content.getPersonLinks().add(link(persons, credit.path("name").asText(), ACTOR_ROLE_NAME));
        }
        for (JsonNode credit : movie.path("credits").path("crew")) {
            // Crew credits keep their job as the role, so a Director credit links the person under
            // a role named Director.
            content.getPersonLinks().add(link(persons, credit.path("name").asText(), credit.path("job").asText()));
        }
        VodContentImportResult result = new VodContentImportResult();
        result.setVodContent(content);
        // The poster path is returned beside the content and is null when absent; the content's
        // image stays the stored one.
        result.setImagePath(movie.path("poster_path").asText(null));
        return result;
    }

    private VodContentPersonLink link(Map<String, Person> persons, String personName, String roleName) {
        VodContentPersonLink link = new VodContentPersonLink();
        // A person credited in both cast and crew is looked up once, and both links share that one
        // instance.
        link.setPerson(persons.computeIfAbsent(personName, name -> {
            Person person = new Person();
            person.setName(name);
            return storedOr(personRepository, person);
        }));
        PersonRole role = new PersonRole();
        role.setName(roleName);
        // The role is looked up again for every link, without a per-call map like the one used for
        // persons.
        link.setRole(storedOr(personRoleRepository, role));
        return link;
    }

    /** The first stored entity matching the probe's set fields, else the probe itself. */
    private static <T> T storedOr(BaseRepository<T, Integer> repository, T probe) {
        // Spring Data's default ExampleMatcher ignores null fields. With several matches the first
        // in findAll order wins; with none, the unsaved probe is returned.
        return repository.findAll(Example.of(probe)).stream().findFirst().orElse(probe);
    }
}
