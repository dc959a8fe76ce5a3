/*
 * Serves Person records at PersonResource.PATH using the CRUD handlers inherited from
 * AbstractCrudController. The constructor supplies the injected PersonRepository, and the class
 * declares no handling of its own.
 */
package ru.elrinex.middleware.api.admin.controller.vod;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.vod.PersonResource;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.repository.vod.PersonRepository;

@RestController
@RequestMapping(PersonResource.PATH)
public class PersonController extends AbstractCrudController<Person, Integer, PersonRepository> implements PersonResource {

    public PersonController(PersonRepository repository) {
        super(repository);
    }
}
