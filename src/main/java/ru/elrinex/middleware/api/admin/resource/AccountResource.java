/*
 * Declares the JSON CRUD contract for Account records with Integer ids. PATH is the constant the
 * matching controller can map.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.Account;

@Path(AccountResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface AccountResource extends CrudResource<Account, Integer> {

    String PATH = "/admin/rest/account";
}
