/*
 * Handles CRUD requests for VodContentCategory records at VodContentCategoryResource.PATH. Every
 * operation is inherited from AbstractCrudController. The constructor passes it the injected
 * VodContentCategoryRepository, and the generic parameters fix the entity type and its Integer id.
 */
package ru.elrinex.middleware.api.admin.controller.vod;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentCategoryResource;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.repository.vod.VodContentCategoryRepository;

@RestController
@RequestMapping(VodContentCategoryResource.PATH)
public class VodContentCategoryController extends AbstractCrudController<VodContentCategory, Integer, VodContentCategoryRepository> implements VodContentCategoryResource {

    public VodContentCategoryController(VodContentCategoryRepository repository) {
        super(repository);
    }
}
