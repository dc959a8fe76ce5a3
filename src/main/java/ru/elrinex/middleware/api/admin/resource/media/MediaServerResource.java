/*
 * Declares the admin REST contract for media servers: CrudResource's operations, typed for
 * MediaServer with Integer ids, served as JSON under /admin/rest/media_server.
 */
package ru.elrinex.middleware.api.admin.resource.media;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.media.MediaServer;

@Path(MediaServerResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface MediaServerResource extends CrudResource<MediaServer, Integer> {

    String PATH = "/admin/rest/media_server";
}
