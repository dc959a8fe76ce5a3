/*
 * Exposes CAS servers through the shared admin CRUD endpoints at CasServerResource.PATH and adds
 * no behaviour of its own; list, search, get, save and delete all come from AbstractCrudController
 * working over CasServerRepository.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.CasServerResource;
import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.repository.CasServerRepository;

@RestController
@RequestMapping(CasServerResource.PATH)
public class CasServerController extends AbstractCrudController<CasServer, Integer, CasServerRepository> implements CasServerResource {

    public CasServerController(CasServerRepository repository) {
        super(repository);
    }
}
