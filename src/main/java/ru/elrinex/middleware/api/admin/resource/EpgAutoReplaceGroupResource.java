/*
 * Declares the admin REST contract for EPG auto-replace groups: CrudResource's operations, typed
 * for EpgAutoReplaceGroup with Integer ids, served as JSON under
 * /admin/rest/epg_auto_replace_group.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

@Path(EpgAutoReplaceGroupResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface EpgAutoReplaceGroupResource extends CrudResource<EpgAutoReplaceGroup, Integer> {

    String PATH = "/admin/rest/epg_auto_replace_group";
}
