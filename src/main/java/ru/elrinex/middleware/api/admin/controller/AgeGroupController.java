/*
 * Exposes age groups through the shared admin CRUD endpoints at AgeGroupResource.PATH and adds no
 * behaviour of its own; list, search, get, save and delete all come from AbstractCrudController
 * working over AgeGroupRepository.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.AgeGroupResource;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.repository.AgeGroupRepository;

@RestController
@RequestMapping(AgeGroupResource.PATH)
public class AgeGroupController extends AbstractCrudController<AgeGroup, Integer, AgeGroupRepository> implements AgeGroupResource {

    public AgeGroupController(AgeGroupRepository repository) {
        super(repository);
    }
}
