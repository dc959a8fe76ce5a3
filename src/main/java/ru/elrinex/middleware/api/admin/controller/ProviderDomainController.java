/*
 * Serves create, read, update and delete requests for ProviderDomain records at
 * ProviderDomainResource.PATH. Code inherited from AbstractCrudController handles them all,
 * working through the ProviderDomainRepository that the constructor passes to it.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ProviderDomainResource;
import ru.elrinex.middleware.model.ProviderDomain;
import ru.elrinex.middleware.repository.ProviderDomainRepository;

@RestController
@RequestMapping(ProviderDomainResource.PATH)
public class ProviderDomainController extends AbstractCrudController<ProviderDomain, Integer, ProviderDomainRepository> implements ProviderDomainResource {

    public ProviderDomainController(ProviderDomainRepository repository) {
        super(repository);
    }
}
