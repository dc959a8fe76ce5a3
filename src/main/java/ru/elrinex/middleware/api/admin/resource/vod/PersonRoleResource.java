/*
 * Declares the admin REST contract for person roles: CrudResource's operations, typed for
 * PersonRole with Integer ids, served as JSON under /admin/rest/person_role.
 */
package ru.elrinex.middleware.api.admin.resource.vod;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.vod.PersonRole;

@Path(PersonRoleResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface PersonRoleResource extends CrudResource<PersonRole, Integer> {

    String PATH = "/admin/rest/person_role";
}
