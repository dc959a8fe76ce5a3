/*
 * Exposes Media records at MediaResource.PATH. The CRUD handling comes from
 * AbstractCrudController, and the constructor gives it the injected MediaRepository, so this class
 * adds only the types and the route.
 */
package ru.elrinex.middleware.api.admin.controller.media;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.media.MediaResource;
import ru.elrinex.middleware.model.media.Media;
import ru.elrinex.middleware.repository.media.MediaRepository;

@RestController
@RequestMapping(MediaResource.PATH)
public class MediaController extends AbstractCrudController<Media, Integer, MediaRepository> implements MediaResource {

    public MediaController(MediaRepository repository) {
        super(repository);
    }
}
