/*
 * Handles CRUD requests for EpgAutoReplaceGroup records at EpgAutoReplaceGroupResource.PATH. This
 * concrete class declares none of the interface's methods, so AbstractCrudController must supply
 * them all. The constructor's only job is to hand that base class the
 * EpgAutoReplaceGroupRepository.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.EpgAutoReplaceGroupResource;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;
import ru.elrinex.middleware.repository.EpgAutoReplaceGroupRepository;

@RestController
@RequestMapping(EpgAutoReplaceGroupResource.PATH)
public class EpgAutoReplaceGroupController extends AbstractCrudController<EpgAutoReplaceGroup, Integer, EpgAutoReplaceGroupRepository> implements EpgAutoReplaceGroupResource {

    public EpgAutoReplaceGroupController(EpgAutoReplaceGroupRepository repository) {
        super(repository);
    }
}
