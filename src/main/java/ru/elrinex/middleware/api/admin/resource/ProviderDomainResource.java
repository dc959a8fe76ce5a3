/*
 * Declares the admin REST contract for provider domains: CrudResource's operations, typed for
 * ProviderDomain with Integer ids, served as JSON under /admin/rest/provider_domain.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.ProviderDomain;

@Path(ProviderDomainResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface ProviderDomainResource extends CrudResource<ProviderDomain, Integer> {

    String PATH = "/admin/rest/provider_domain";
}
