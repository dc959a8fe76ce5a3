/*
 * Declares the admin REST contract for EPG events: CrudResource's operations, typed for EpgEvent
 * with Integer ids, served as JSON under /admin/rest/epg_event.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.EpgEvent;

@Path(EpgEventResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface EpgEventResource extends CrudResource<EpgEvent, Integer> {

    String PATH = "/admin/rest/epg_event";
}
