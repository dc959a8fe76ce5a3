/*
 * Declares the admin REST contract for tariff tags: CrudResource's operations, typed for TarifTag
 * with Integer ids, served as JSON under /admin/rest/tarif_tag.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.TarifTag;

@Path(TarifTagResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface TarifTagResource extends CrudResource<TarifTag, Integer> {

    String PATH = "/admin/rest/tarif_tag";
}
