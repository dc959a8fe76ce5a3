/*
 * Declares the JAX-RS GET endpoints that return server info, the provider list and user info, each
 * wrapped in a TvipApiBasicResponse. The path constants are public so other code can refer to the
 * same URLs.
 */
package ru.elrinex.middleware.api.tvipapi.resource;

import javax.ws.rs.GET;
import javax.ws.rs.Path;

import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.result.AvailableProviderListResult;
import ru.elrinex.middleware.api.tvipapi.result.ServerInfoResult;
import ru.elrinex.middleware.api.tvipapi.result.UserInfoResult;

/**
 * An empty class-level path means each method's path below is taken from the application root.
 */
@Path("")
public interface InfoResource {
    public static final String SERVER_INFO_PATH = "/json/server_info.json";
    public static final String EXTRA_SERVER_INFO_PATH = "/json/serverinfo.json";
    public static final String USER_INFO_PATH = "/json/user_info.json";
    public static final String PROVIDERS_PATH = "/json/providers.json";

    /**
     * Answers /json/server_info.json with the server settings.
     */
    @GET
    @Path(SERVER_INFO_PATH)
    TvipApiBasicResponse<ServerInfoResult> serverInfo();


    /**
     * Answers /json/providers.json with every provider a client can choose.
     */
    @GET
    @Path(PROVIDERS_PATH)
    TvipApiBasicResponse<AvailableProviderListResult> getAvailableProviderList();

    @GET
    @Path(USER_INFO_PATH)
    TvipApiBasicResponse<UserInfoResult> userInfo();
}
