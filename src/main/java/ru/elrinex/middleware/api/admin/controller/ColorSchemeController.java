/*
 * Exposes color schemes through the shared admin CRUD endpoints at ColorSchemeResource.PATH and
 * adds no behaviour of its own; list, search, get, save and delete all come from
 * AbstractCrudController working over ColorSchemeRepository.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ColorSchemeResource;
import ru.elrinex.middleware.model.ColorScheme;
import ru.elrinex.middleware.repository.ColorSchemeRepository;

@RestController
@RequestMapping(ColorSchemeResource.PATH)
public class ColorSchemeController extends AbstractCrudController<ColorScheme, Integer, ColorSchemeRepository> implements ColorSchemeResource {

    public ColorSchemeController(ColorSchemeRepository repository) {
        super(repository);
    }
}
