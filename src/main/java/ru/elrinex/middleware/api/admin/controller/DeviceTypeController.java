/*
 * Binds DeviceType records with Integer ids to DeviceTypeResource.PATH. AbstractCrudController
 * supplies the request handling and works through the DeviceTypeRepository, which the constructor
 * receives from Spring and forwards to it.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.DeviceTypeResource;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.repository.DeviceTypeRepository;

@RestController
@RequestMapping(DeviceTypeResource.PATH)
public class DeviceTypeController extends AbstractCrudController<DeviceType, Integer, DeviceTypeRepository> implements DeviceTypeResource {

    public DeviceTypeController(DeviceTypeRepository repository) {
        super(repository);
    }
}
