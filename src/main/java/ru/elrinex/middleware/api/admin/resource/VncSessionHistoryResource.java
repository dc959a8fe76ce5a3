/*
 * Declares the admin REST contract for VNC session history: CrudResource's operations, typed for
 * VncSessionHistory with Integer ids, served as JSON under /admin/rest/vnc_session_history.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.VncSessionHistory;

@Path(VncSessionHistoryResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface VncSessionHistoryResource extends CrudResource<VncSessionHistory, Integer> {

    String PATH = "/admin/rest/vnc_session_history";
}
