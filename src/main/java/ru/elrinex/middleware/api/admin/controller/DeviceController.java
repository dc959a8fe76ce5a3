/*
 * Publishes Device records under DeviceResource.PATH, with CRUD handling inherited from
 * AbstractCrudController. The only code here passes the injected DeviceRepository to that base
 * class, which uses Integer ids for the records.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.DeviceResource;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.DeviceRepository;

@RestController
@RequestMapping(DeviceResource.PATH)
public class DeviceController extends AbstractCrudController<Device, Integer, DeviceRepository> implements DeviceResource {

    public DeviceController(DeviceRepository repository) {
        super(repository);
    }
}
