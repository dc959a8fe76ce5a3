/*
 * Exposes Tarif records at TarifResource.PATH through CRUD handlers inherited from
 * AbstractCrudController over the forwarded TarifRepository. Its JsonViewCrudInfo annotation sets
 * Tarif.FullView as the detailed class, as the favourite group and contract controllers do.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.TarifResource;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.TarifRepository;

@RestController
@RequestMapping(TarifResource.PATH)
@JsonViewCrudInfo(detailedClass = Tarif.FullView.class)
public class TarifController extends AbstractCrudController<Tarif, Integer, TarifRepository> implements TarifResource {

    public TarifController(TarifRepository repository) {
        super(repository);
    }
}
