package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.repository.ChannelRepository;

@RestController
@RequestMapping(ChannelResource.PATH)
@JsonViewCrudInfo(detailedClass = Channel.FullView.class)
public class ChannelController extends AbstractCrudController<Channel, Integer, ChannelRepository> implements ChannelResource {

    public ChannelController(ChannelRepository repository) {
        super(repository);
    }
}
