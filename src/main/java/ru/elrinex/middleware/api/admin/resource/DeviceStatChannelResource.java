/*
 * Declares the admin REST contract for per-channel device statistics: CrudResource's operations,
 * typed for DeviceStatChannel with Integer ids, served as JSON under
 * /admin/rest/device_stat_channel.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.DeviceStatChannel;

@Path(DeviceStatChannelResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface DeviceStatChannelResource extends CrudResource<DeviceStatChannel, Integer> {

    String PATH = "/admin/rest/device_stat_channel";
}
