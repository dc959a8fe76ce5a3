/*
 * Exposes account tags through the shared admin CRUD endpoints at AccountTagResource.PATH and adds
 * no behaviour of its own; list, search, get, save and delete all come from AbstractCrudController
 * working over AccountTagRepository.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.AccountTagResource;
import ru.elrinex.middleware.model.AccountTag;
import ru.elrinex.middleware.repository.AccountTagRepository;

@RestController
@RequestMapping(AccountTagResource.PATH)
public class AccountTagController extends AbstractCrudController<AccountTag, Integer, AccountTagRepository> implements AccountTagResource {

    public AccountTagController(AccountTagRepository repository) {
        super(repository);
    }
}
