/*
 * Declares the admin REST contract for VOD tags: CrudResource's operations, typed for Tag with
 * Integer ids, served as JSON under /admin/rest/tag.
 */
package ru.elrinex.middleware.api.admin.resource.vod;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.vod.Tag;

@Path(TagResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface TagResource extends CrudResource<Tag, Integer> {

    String PATH = "/admin/rest/tag";
}
