/*
 * Declares the admin REST contract for EPG source channels: CrudResource's operations, typed for
 * EpgSourceChannel with Integer ids, served as JSON under /admin/rest/epg_source_channel.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.EpgSourceChannel;

@Path(EpgSourceChannelResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface EpgSourceChannelResource extends CrudResource<EpgSourceChannel, Integer> {

    String PATH = "/admin/rest/epg_source_channel";
}
