/*
 * Declares the JAX-RS device endpoints under /api/provider/devices. It adds a paged list,
 * filterable by account, device type, unique_id, remote_custom_field or provider, to the CRUD
 * operations inherited from AbstractCrudResource with Integer ids.
 */
package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.providerapi.dto.DeviceDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;

@Path(DeviceResource.PATH)
public interface DeviceResource extends AbstractCrudResource<DeviceDto, Integer> {

    public static final String PATH = "/api/provider/devices";

    /**
     * Only this filter key has a constant; the other keys are literal strings in the list
     * signature.
     */
    public static final String REMOTE_CUSTOM_FIELD_PARAM = "remote_custom_field";

    /**
     * The parameter order differs from the account list. Client proxies must pass arguments in the
     * declared order, with include before quickSearch.
     */
    @GET
    @Path("/")
    ListResponse<DeviceDto> list(@QueryParam("start") Long start,
                                 @QueryParam("limit") Integer limit,
                                 @QueryParam("sort") List<String> sort,

                                 @QueryParam("account") Integer account,
                                 @QueryParam("device_type") Integer device_type,
                                 @QueryParam("unique_id") String unique_id,
                                 @QueryParam(REMOTE_CUSTOM_FIELD_PARAM) String remote_custom_field,

                                 @QueryParam("provider") Integer provider,
                                 @QueryParam("include") List<String> include,
                                 @QueryParam("quick_search") String quickSearch);

}
