/*
 * Declares the admin REST contract for channel tags: CrudResource's operations, typed for
 * ChannelTag with Integer ids, served as JSON under /admin/rest/channel_tag.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.ChannelTag;

@Path(ChannelTagResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface ChannelTagResource extends CrudResource<ChannelTag, Integer> {

    String PATH = "/admin/rest/channel_tag";
}
