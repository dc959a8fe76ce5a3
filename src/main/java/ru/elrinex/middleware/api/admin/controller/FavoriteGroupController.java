/*
 * Gives the admin client CRUD access to FavoriteGroup records at FavoriteGroupResource.PATH, with
 * handling inherited from AbstractCrudController over the injected repository. Unlike the plain
 * controllers, it carries JsonViewCrudInfo with FavoriteGroup.FullView as its detailedClass.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.FavoriteGroupResource;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.repository.FavoriteGroupRepository;

@RestController
@RequestMapping(FavoriteGroupResource.PATH)
@JsonViewCrudInfo(detailedClass = FavoriteGroup.FullView.class)
public class FavoriteGroupController extends AbstractCrudController<FavoriteGroup, Integer, FavoriteGroupRepository> implements FavoriteGroupResource {

    public FavoriteGroupController(FavoriteGroupRepository repository) {
        super(repository);
    }
}
