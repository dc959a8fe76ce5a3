/*
 * Declares the admin REST contract for right holder contracts: CrudResource's operations, typed
 * for RightHolderContract with Integer ids, served as JSON under
 * /admin/rest/right_holder_contract.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.RightHolderContract;

@Path(RightHolderContractResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface RightHolderContractResource extends CrudResource<RightHolderContract, Integer> {

    String PATH = "/admin/rest/right_holder_contract";
}
