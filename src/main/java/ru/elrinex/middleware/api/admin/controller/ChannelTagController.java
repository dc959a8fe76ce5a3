/*
 * Exposes channel tags through the shared admin CRUD endpoints at ChannelTagResource.PATH and adds
 * no behaviour of its own; list, search, get, save and delete all come from AbstractCrudController
 * working over ChannelTagRepository.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ChannelTagResource;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.repository.ChannelTagRepository;

@RestController
@RequestMapping(ChannelTagResource.PATH)
public class ChannelTagController extends AbstractCrudController<ChannelTag, Integer, ChannelTagRepository> implements ChannelTagResource {

    public ChannelTagController(ChannelTagRepository repository) {
        super(repository);
    }
}
