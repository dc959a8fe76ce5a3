/*
 * Exposes Tag records at TagResource.PATH. All CRUD handling is inherited from
 * AbstractCrudController, and the constructor forwards to it the injected TagRepository, which
 * holds tags with Integer ids.
 */
package ru.elrinex.middleware.api.admin.controller.vod;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.vod.TagResource;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.repository.vod.TagRepository;

@RestController
@RequestMapping(TagResource.PATH)
public class TagController extends AbstractCrudController<Tag, Integer, TagRepository> implements TagResource {

    public TagController(TagRepository repository) {
        super(repository);
    }
}
