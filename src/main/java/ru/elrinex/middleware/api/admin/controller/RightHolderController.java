/*
 * Binds RightHolderResource.PATH to CRUD handling for RightHolder records. The handling is
 * inherited from AbstractCrudController, and the constructor passes it the injected
 * RightHolderRepository, which keys records by Integer id.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.RightHolderResource;
import ru.elrinex.middleware.model.RightHolder;
import ru.elrinex.middleware.repository.RightHolderRepository;

@RestController
@RequestMapping(RightHolderResource.PATH)
public class RightHolderController extends AbstractCrudController<RightHolder, Integer, RightHolderRepository> implements RightHolderResource {

    public RightHolderController(RightHolderRepository repository) {
        super(repository);
    }
}
