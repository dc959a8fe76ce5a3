/*
 * Declares the admin REST contract for favorite groups: CrudResource's operations, typed for
 * FavoriteGroup with Integer ids, served as JSON under /admin/rest/favorite_group.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.FavoriteGroup;

@Path(FavoriteGroupResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface FavoriteGroupResource extends CrudResource<FavoriteGroup, Integer> {

    String PATH = "/admin/rest/favorite_group";
}
