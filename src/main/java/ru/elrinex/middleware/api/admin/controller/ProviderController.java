/*
 * Exposes Provider records at ProviderResource.PATH. AbstractCrudController does the CRUD request
 * handling, and this class only binds it to the Provider entity, Integer ids and the
 * ProviderRepository given to the constructor.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ProviderResource;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.ProviderRepository;

@RestController
@RequestMapping(ProviderResource.PATH)
public class ProviderController extends AbstractCrudController<Provider, Integer, ProviderRepository> implements ProviderResource {

    public ProviderController(ProviderRepository repository) {
        super(repository);
    }
}
