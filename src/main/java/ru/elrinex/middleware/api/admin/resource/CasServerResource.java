/*
 * Declares the admin REST contract for CAS servers: CrudResource's operations, typed for CasServer
 * with Integer ids, exchanged as JSON under /admin/rest/cas_server.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.CasServer;

@Path(CasServerResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface CasServerResource extends CrudResource<CasServer, Integer> {

    String PATH = "/admin/rest/cas_server";
}
