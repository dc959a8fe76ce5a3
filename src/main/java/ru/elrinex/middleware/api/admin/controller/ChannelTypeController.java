/*
 * Exposes channel types through the shared admin CRUD endpoints at ChannelTypeResource.PATH and
 * adds no behaviour of its own; list, search, get, save and delete all come from
 * AbstractCrudController working over ChannelTypeRepository.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ChannelTypeResource;
import ru.elrinex.middleware.model.ChannelType;
import ru.elrinex.middleware.repository.ChannelTypeRepository;

@RestController
@RequestMapping(ChannelTypeResource.PATH)
public class ChannelTypeController extends AbstractCrudController<ChannelType, Integer, ChannelTypeRepository> implements ChannelTypeResource {

    public ChannelTypeController(ChannelTypeRepository repository) {
        super(repository);
    }
}
