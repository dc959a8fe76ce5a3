/*
 * Declares the admin REST contract for VOD content categories: CrudResource's operations, typed
 * for VodContentCategory with Integer ids, served as JSON under /admin/rest/vod_content_category.
 */
package ru.elrinex.middleware.api.admin.resource.vod;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.vod.VodContentCategory;

@Path(VodContentCategoryResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface VodContentCategoryResource extends CrudResource<VodContentCategory, Integer> {

    String PATH = "/admin/rest/vod_content_category";
}
