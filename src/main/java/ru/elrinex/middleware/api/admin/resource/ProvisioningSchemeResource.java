/*
 * Declares the admin REST contract for provisioning schemes: CrudResource's operations, typed for
 * ProvisioningScheme with Integer ids, served as JSON under /admin/rest/provisioning_scheme.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.ProvisioningScheme;

@Path(ProvisioningSchemeResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface ProvisioningSchemeResource extends CrudResource<ProvisioningScheme, Integer> {

    String PATH = "/admin/rest/provisioning_scheme";
}
