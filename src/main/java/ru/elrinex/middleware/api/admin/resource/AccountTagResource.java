/*
 * Defines the CRUD interface for AccountTag records, consuming and producing JSON at PATH, a
 * constant an implementing controller can reuse in its mapping.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.AccountTag;

@Path(AccountTagResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface AccountTagResource extends CrudResource<AccountTag, Integer> {

    String PATH = "/admin/rest/account_tag";
}
