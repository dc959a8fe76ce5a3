/*
 * Provides CRUD access to ProvisioningScheme records at ProvisioningSchemeResource.PATH and relies
 * on AbstractCrudController for every operation. The constructor's single step forwards the
 * injected ProvisioningSchemeRepository so the inherited handlers can work on schemes by Integer
 * id.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ProvisioningSchemeResource;
import ru.elrinex.middleware.model.ProvisioningScheme;
import ru.elrinex.middleware.repository.ProvisioningSchemeRepository;

@RestController
@RequestMapping(ProvisioningSchemeResource.PATH)
public class ProvisioningSchemeController extends AbstractCrudController<ProvisioningScheme, Integer, ProvisioningSchemeRepository> implements ProvisioningSchemeResource {

    public ProvisioningSchemeController(ProvisioningSchemeRepository repository) {
        super(repository);
    }
}
