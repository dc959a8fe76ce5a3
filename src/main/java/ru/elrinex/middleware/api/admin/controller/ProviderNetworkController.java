/*
 * Handles CRUD calls for ProviderNetwork records at ProviderNetworkResource.PATH. No method is
 * declared here: AbstractCrudController fulfils the resource interface, using the
 * ProviderNetworkRepository forwarded by the constructor and Integer ids as record keys.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ProviderNetworkResource;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.repository.ProviderNetworkRepository;

@RestController
@RequestMapping(ProviderNetworkResource.PATH)
public class ProviderNetworkController extends AbstractCrudController<ProviderNetwork, Integer, ProviderNetworkRepository> implements ProviderNetworkResource {

    public ProviderNetworkController(ProviderNetworkRepository repository) {
        super(repository);
    }
}
