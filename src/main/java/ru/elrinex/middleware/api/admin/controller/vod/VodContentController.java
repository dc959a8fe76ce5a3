/*
 * Serves the admin REST endpoints for VoD content under /admin/rest/vod_content, taking generic
 * CRUD from AbstractCrudController and overriding save. Before the content itself is stored, save
 * persists or reuses the persons, roles, tags, category, age group and image it refers to, so the
 * content is written against saved entities. The import endpoints pass external ids to the
 * VodService. The list import also stores a fetched image and sends each result back through save,
 * so imported content gets the same nested handling.
 */
package ru.elrinex.middleware.api.admin.controller.vod;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.dto.VodContentImportResult;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentResource;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;
import ru.elrinex.middleware.repository.AgeGroupRepository;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.repository.vod.PersonRepository;
import ru.elrinex.middleware.repository.vod.PersonRoleRepository;
import ru.elrinex.middleware.repository.vod.TagRepository;
import ru.elrinex.middleware.repository.vod.VodContentCategoryRepository;
import ru.elrinex.middleware.repository.vod.VodContentRepository;
import ru.elrinex.middleware.services.vod.VodService;
import ru.elrinex.middleware.util.AnnotationUtils;
import ru.elrinex.middleware.util.image.ImageInSessionUtils;
import ru.elrinex.middleware.util.image.ImageUtils;

@RestController
@RequestMapping("/admin/rest/vod_content")
@JsonViewCrudInfo(detailedClass = VodContent.FullView.class)
public class VodContentController
        extends AbstractCrudController<VodContent, Integer, VodContentRepository>
        implements VodContentResource {

    private final static Logger logger = LogManager.getLogger(VodContentController.class);

    /**
     * Supplies the import result for an external id, and is used by both import endpoints.
     */
    private final VodService tmdbVodService;

    private final PersonRoleRepository personRoleRepository;

    private final PersonRepository personRepository;

    private final ImageInSessionUtils imageInSessionUtils;

    private final TagRepository tagRepository;

    private final VodContentCategoryRepository vodContentCategoryRepository;

    private final AgeGroupRepository ageGroupRepository;

    private final ImageRepository imageRepository;

    private final ImageUtils imageUtils;

    @Autowired
    public VodContentController(
            VodContentRepository vodContentRepository,
            PersonRoleRepository personRoleRepository,
            PersonRepository personRepository,
            ImageInSessionUtils imageInSessionUtils,
            TagRepository tagRepository,
            VodContentCategoryRepository vodContentCategoryRepository,
            AgeGroupRepository ageGroupRepository,
            ImageRepository imageRepository,
            ImageUtils imageUtils,
            VodService tmdbVodService
    ) {
        // The base class keeps the VodContent repository as repository, which importDataByListId
        // queries by IMDB id.
        super(vodContentRepository);
        this.tmdbVodService = tmdbVodService;
        this.personRoleRepository = personRoleRepository;
        this.personRepository = personRepository;
        this.imageInSessionUtils = imageInSessionUtils;
        this.tagRepository = tagRepository;
        this.vodContentCategoryRepository = vodContentCategoryRepository;
        this.ageGroupRepository = ageGroupRepository;
        this.imageRepository = imageRepository;
        this.imageUtils = imageUtils;
    }

    /**
     * Replaces each reference with a stored entity before the base save. When a person or role
     * appears more than once, the first occurrence is saved and every later equal one is pointed
     * at that saved instance.
     */
    @Override
    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    @RequestMapping(path = "", method = RequestMethod.POST)
    public VodContent save(@RequestBody VodContent entity) {
        // Persons and roles already saved for this entity are reused instead of being saved again
        List<Person> attachedPersons = new ArrayList<>();
        List<PersonRole> attachedPersonRoles = new ArrayList<>();
        for (VodContentPersonLink link : entity.getPersonLinks()) {
            Person person = link.getPerson();
            Person attachedPerson;
            // A person counts as seen when equalsByIdAndImdbId matches one saved earlier in this
            // loop. For example, two links (director and writer) to the same person save it once,
            // and both links get the returned instance.
            attachedPerson = attachedPersons
                    .stream()
                    .filter(linkedPerson -> linkedPerson.equalsByIdAndImdbId(person))
                    .findFirst()
                    .orElse(null);
            if (attachedPerson == null) {
                // The image field is processed before saving, so the saved person carries the
                // result.
                AnnotationUtils.handleImageEntityField(person,imageInSessionUtils,imageRepository);
                // Every person not yet seen in this call is passed to save, whether or not it
                // already has an id, and the returned instance replaces the request object in the
                // link.
                attachedPerson = personRepository.save(person);
                attachedPersons.add(attachedPerson);
            }
            link.setPerson(attachedPerson);
            PersonRole personRole = link.getRole();
            PersonRole attachedPersonRole;
            // Roles are matched the same way, but with equalsByIdAndName. Each distinct role is
            // saved once per call, with no image handling.
            attachedPersonRole = attachedPersonRoles
                    .stream()
                    .filter(role -> role.equalsByIdAndName(personRole))
                    .findFirst()
                    .orElse(null);
            if (attachedPersonRole == null) {
                attachedPersonRole = personRoleRepository.save(personRole);
                attachedPersonRoles.add(attachedPersonRole);
            }
            link.setRole(attachedPersonRole);
        }
        List<Tag> tags = entity
                .getTags()
                .stream()
                .map(tag -> {
                    // Null entries pass through unchanged, and tags that already have an id are
                    // kept as sent. Only new tags are saved.
                    if (tag != null) {
                        if (tag.getId() == null) {
                            tag = tagRepository.save(tag);
                        }
                    }
                    return tag;
                })
                .collect(Collectors.toList());
        entity.setTags(tags);
        VodContentCategory category = entity.getCategory();
        // Category and age group follow the tag rule: they are saved only when present and without
        // an id, and a null stays null.
        if (category != null) {
            if (category.getId() == null) {
                category = vodContentCategoryRepository.save(category);
            }
        }
        entity.setCategory(category);
        AgeGroup ageGroup = entity.getAgeGroup();
        if (ageGroup != null) {
            if (ageGroup.getId() == null) {
                ageGroup = ageGroupRepository.save(ageGroup);
            }
        }
        entity.setAgeGroup(ageGroup);
        // The content's own image field is handled last, just before the base save writes the
        // content.
        AnnotationUtils.handleImageEntityField(entity, imageInSessionUtils, imageRepository);
        return super.save(entity);
    }

    /**
     * Returns the VodService import result for one external id and saves nothing. vodContentId is
     * optional and reaches the service as null when it is absent.
     */
    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    @RequestMapping(path = "/import_data")
    public VodContentImportResult getImportData(
            @RequestParam(name = "vod_content_id", required = false) Integer vodContentId,
            @RequestParam(name = "external_id") String externalId
    ) {
        return tmdbVodService.getVodContentImportResult(vodContentId, externalId);
    }

    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    @RequestMapping(path = "/import_data/list")
    public boolean importDataByListId(
            @RequestParam(name = "external_id") List<String> externalIds
    ) {
        // Each external id is processed on its own. An id with no result or no generated content
        // is skipped without error, and the method returns true in every case that completes.
        for (String externalId : externalIds) {
            Integer vodContentId = null;
            // If content with this IMDB id already exists, its id is passed to the service;
            // otherwise the service receives null.
            VodContent vodContentByImdbId = repository.findByImdbId(externalId);
            if (vodContentByImdbId != null) {
                vodContentId = vodContentByImdbId.getId();
                logger.info("{} found for IMDB id {}", vodContentId, externalId);
            }
            VodContentImportResult vodContentImportResult
                    = tmdbVodService.getVodContentImportResult(vodContentId, externalId);
            if (vodContentImportResult != null) {
                logger.info("Imported for VoD id {} and external id {}", vodContentId, externalId);
                VodContent vodContent = vodContentImportResult.getVodContent();
                if (vodContent != null) {
                    logger.info("VoD content generated for VoD id {} and external id {}", vodContentId, externalId);
                    String imagePath = vodContentImportResult.getImagePath();
                    // A null or empty path leaves the content's image as the service produced it.
                    if (imagePath != null && StringUtils.isNotEmpty(imagePath)) {
                        logger.info("Image path {} for VoD id {} and external id {}", imagePath, vodContentId, externalId);
                        Image image = imageUtils.readImage(imagePath);
                        if (image != null) {
                            // The image is stored first so the content refers to a persisted image
                            // when it is saved.
                            image = imageRepository.save(image);
                            logger.info("Image saved by {} for VoD id {} and external id {}", imagePath, vodContentId, externalId);
                            vodContent.setImage(image);
                        }
                    }
                    // Calling this.save instead of the repository applies the nested person, role,
                    // tag, category, age group and image handling above to imported content.
                    this.save(vodContent);
                    logger.info("Imported VoD content saved for external id {}", externalId);
                }
            }
        }
        return true;
    }

}
