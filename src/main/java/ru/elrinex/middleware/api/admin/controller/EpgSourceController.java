/*
 * Maps EpgSourceResource.PATH to CRUD operations on EpgSource records. AbstractCrudController
 * implements the operations, and the constructor gives it the injected EpgSourceRepository, whose
 * records are keyed by Integer ids.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.EpgSourceResource;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.repository.EpgSourceRepository;

@RestController
@RequestMapping(EpgSourceResource.PATH)
public class EpgSourceController extends AbstractCrudController<EpgSource, Integer, EpgSourceRepository> implements EpgSourceResource {

    public EpgSourceController(EpgSourceRepository repository) {
        super(repository);
    }
}
