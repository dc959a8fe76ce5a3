/*
 * Publishes VncSessionHistory records at VncSessionHistoryResource.PATH with the CRUD set
 * inherited from AbstractCrudController. The constructor only passes the
 * VncSessionHistoryRepository on to the base class, and records are keyed by Integer id.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.VncSessionHistoryResource;
import ru.elrinex.middleware.model.VncSessionHistory;
import ru.elrinex.middleware.repository.VncSessionHistoryRepository;

@RestController
@RequestMapping(VncSessionHistoryResource.PATH)
public class VncSessionHistoryController extends AbstractCrudController<VncSessionHistory, Integer, VncSessionHistoryRepository> implements VncSessionHistoryResource {

    public VncSessionHistoryController(VncSessionHistoryRepository repository) {
        super(repository);
    }
}
