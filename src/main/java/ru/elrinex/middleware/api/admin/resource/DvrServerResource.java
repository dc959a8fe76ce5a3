/*
 * Declares the admin REST contract for DVR servers: CrudResource's operations, typed for DvrServer
 * with Integer ids, served as JSON under /admin/rest/dvr_server.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.DvrServer;

@Path(DvrServerResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface DvrServerResource extends CrudResource<DvrServer, Integer> {

    String PATH = "/admin/rest/dvr_server";
}
