/*
 * Exposes CAS configurations through the shared admin CRUD endpoints at CasConfigResource.PATH and
 * adds no behaviour of its own; list, search, get, save and delete all come from
 * AbstractCrudController working over CasConfigRepository.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.CasConfigResource;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.repository.CasConfigRepository;

@RestController
@RequestMapping(CasConfigResource.PATH)
public class CasConfigController extends AbstractCrudController<CasConfig, Integer, CasConfigRepository> implements CasConfigResource {

    public CasConfigController(CasConfigRepository repository) {
        super(repository);
    }
}
