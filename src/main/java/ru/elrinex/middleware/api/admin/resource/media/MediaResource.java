/*
 * Declares the admin REST contract for media: CrudResource's operations, typed for Media with
 * Integer ids, served as JSON under /admin/rest/media.
 */
package ru.elrinex.middleware.api.admin.resource.media;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.media.Media;

@Path(MediaResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface MediaResource extends CrudResource<Media, Integer> {

    String PATH = "/admin/rest/media";
}
