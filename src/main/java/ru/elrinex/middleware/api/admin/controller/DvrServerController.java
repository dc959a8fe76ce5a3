/*
 * Exposes DvrServer records through the CRUD contract of DvrServerResource at its PATH. No handler
 * is written here because AbstractCrudController provides them, using the DvrServerRepository that
 * the constructor forwards.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.DvrServerResource;
import ru.elrinex.middleware.model.DvrServer;
import ru.elrinex.middleware.repository.DvrServerRepository;

@RestController
@RequestMapping(DvrServerResource.PATH)
public class DvrServerController extends AbstractCrudController<DvrServer, Integer, DvrServerRepository> implements DvrServerResource {

    public DvrServerController(DvrServerRepository repository) {
        super(repository);
    }
}
