/*
 * Serves EpgEvent records at EpgEventResource.PATH, keyed by Integer ids. Every CRUD method comes
 * from AbstractCrudController, and the constructor forwards the EpgEventRepository that Spring
 * injects so those methods have storage to work on.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.EpgEventResource;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.repository.EpgEventRepository;

@RestController
@RequestMapping(EpgEventResource.PATH)
public class EpgEventController extends AbstractCrudController<EpgEvent, Integer, EpgEventRepository> implements EpgEventResource {

    public EpgEventController(EpgEventRepository repository) {
        super(repository);
    }
}
