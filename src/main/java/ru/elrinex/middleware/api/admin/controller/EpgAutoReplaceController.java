/*
 * Provides CRUD endpoints for EpgAutoReplace records at EpgAutoReplaceResource.PATH.
 * AbstractCrudController satisfies the methods of that interface, and this class sets it up with
 * the entity, Integer ids and the EpgAutoReplaceRepository passed in.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.EpgAutoReplaceResource;
import ru.elrinex.middleware.model.EpgAutoReplace;
import ru.elrinex.middleware.repository.EpgAutoReplaceRepository;

@RestController
@RequestMapping(EpgAutoReplaceResource.PATH)
public class EpgAutoReplaceController extends AbstractCrudController<EpgAutoReplace, Integer, EpgAutoReplaceRepository> implements EpgAutoReplaceResource {

    public EpgAutoReplaceController(EpgAutoReplaceRepository repository) {
        super(repository);
    }
}
