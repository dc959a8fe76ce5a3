/*
 * Declares the admin REST contract for EPG auto-replace entries: CrudResource's operations, typed
 * for EpgAutoReplace with Integer ids, served as JSON under /admin/rest/epg_auto_replace.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.EpgAutoReplace;

@Path(EpgAutoReplaceResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface EpgAutoReplaceResource extends CrudResource<EpgAutoReplace, Integer> {

    String PATH = "/admin/rest/epg_auto_replace";
}
