/*
 * Declares the JAX-RS account endpoints under /api/provider/accounts. It adds a paged, filtered
 * list query to the CRUD operations inherited from AbstractCrudResource, which are keyed by
 * Integer ids.
 */
package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.providerapi.dto.AccountDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;

@Path(AccountResource.PATH)
public interface AccountResource extends AbstractCrudResource<AccountDto, Integer> {

    public static final String PATH = "/api/provider/accounts";

    /**
     * These query keys are constants, so callers can use the same spelling the list method reads.
     */
    public static final String REMOTE_CUSTOM_FIELD_PARAM = "remote_custom_field";
    public static final String LOGIN_FIELD_PARAM = "login";

    /**
     * GET on the collection root. Boxed parameters arrive as null when absent, and sort and
     * include collect repeated keys, so ?sort=a&sort=b gives two entries.
     */
    @GET
    @Path("/")
    ListResponse<AccountDto> list(@QueryParam("start") Long start,
                                  @QueryParam("limit") Integer limit,
                                  @QueryParam("sort") List<String> sort,
                                  @QueryParam("provider") Integer provider,
                                  @QueryParam("enabled") Boolean enabled,
                                  @QueryParam(LOGIN_FIELD_PARAM) String login,
                                  @QueryParam(REMOTE_CUSTOM_FIELD_PARAM) String remote_custom_field,
                                  @QueryParam("quick_search") String quickSearch,
                                  @QueryParam("include") List<String> include);

}
