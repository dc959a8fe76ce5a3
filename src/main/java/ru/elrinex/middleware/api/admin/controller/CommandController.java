/*
 * Serves Command records at the path in CommandResource.PATH. The CRUD request handling is
 * inherited from AbstractCrudController, which gets the injected CommandRepository through the
 * constructor and works on records keyed by Integer ids.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.CommandResource;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.repository.CommandRepository;

@RestController
@RequestMapping(CommandResource.PATH)
public class CommandController extends AbstractCrudController<Command, Integer, CommandRepository> implements CommandResource {

    public CommandController(CommandRepository repository) {
        super(repository);
    }
}
