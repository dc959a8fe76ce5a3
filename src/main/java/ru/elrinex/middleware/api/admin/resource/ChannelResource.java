/*
 * Declares the admin REST contract for channels: CrudResource's operations, typed for Channel with
 * Integer ids, plus a GET that returns view statistics for the most popular channels.
 */
package ru.elrinex.middleware.api.admin.resource;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;
import ru.elrinex.middleware.model.Channel;

@Path(ChannelResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface ChannelResource extends CrudResource<Channel, Integer> {

    String PATH = "/admin/rest/channel";

    /**
     * The channels most viewed over the last day on the admin's provider (every provider for a
     * global admin), most viewed first.
     */
    @GET
    @Path("/top_popular")
    List<ChannelsViewStat> getTopPopularChannels(@QueryParam("size") int size);
}
