/*
 * Serves TarifTag records at TarifTagResource.PATH. AbstractCrudController supplies the CRUD
 * methods the resource interface requires, and the constructor hands it the TarifTagRepository
 * injected by Spring, with Integer as the id type.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.TarifTagResource;
import ru.elrinex.middleware.model.TarifTag;
import ru.elrinex.middleware.repository.TarifTagRepository;

@RestController
@RequestMapping(TarifTagResource.PATH)
public class TarifTagController extends AbstractCrudController<TarifTag, Integer, TarifTagRepository> implements TarifTagResource {

    public TarifTagController(TarifTagRepository repository) {
        super(repository);
    }
}
