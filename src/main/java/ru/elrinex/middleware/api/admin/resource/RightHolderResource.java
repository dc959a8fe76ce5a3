/*
 * Declares the admin REST contract for right holders: CrudResource's operations, typed for
 * RightHolder with Integer ids, served as JSON under /admin/rest/right_holder.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.RightHolder;

@Path(RightHolderResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface RightHolderResource extends CrudResource<RightHolder, Integer> {

    String PATH = "/admin/rest/right_holder";
}
