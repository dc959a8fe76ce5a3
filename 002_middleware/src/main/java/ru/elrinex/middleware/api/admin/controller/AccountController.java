package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.AccountResource;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.repository.AccountRepository;

@RestController
@RequestMapping(AccountResource.PATH)
@JsonViewCrudInfo(detailedClass = Account.FullView.class)
public class AccountController extends AbstractCrudController<Account, Integer, AccountRepository> implements AccountResource {

    public AccountController(AccountRepository repository) {
        super(repository);
    }
}
