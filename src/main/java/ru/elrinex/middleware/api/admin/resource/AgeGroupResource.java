/*
 * Specifies the JSON CRUD contract for AgeGroup records keyed by Integer and served at PATH, which
 * controllers can also use for their request mapping.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.AgeGroup;

@Path(AgeGroupResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface AgeGroupResource extends CrudResource<AgeGroup, Integer> {

    String PATH = "/admin/rest/age_group";
}
