/*
 * Handles CRUD requests for MediaServer records at MediaServerResource.PATH.
 * AbstractCrudController implements every operation of the resource interface. This subclass fixes
 * the entity and Integer id types and forwards the injected MediaServerRepository.
 */
package ru.elrinex.middleware.api.admin.controller.media;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.media.MediaServerResource;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.repository.media.MediaServerRepository;

@RestController
@RequestMapping(MediaServerResource.PATH)
public class MediaServerController extends AbstractCrudController<MediaServer, Integer, MediaServerRepository> implements MediaServerResource {

    public MediaServerController(MediaServerRepository repository) {
        super(repository);
    }
}
