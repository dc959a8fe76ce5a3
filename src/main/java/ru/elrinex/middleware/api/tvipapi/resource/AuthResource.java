/*
 * JAX-RS description of the device auth endpoints. The empty interface path puts both paths at the
 * server root. AuthController reuses these constants in its Spring mappings, so both registration
 * styles share the same URLs.
 */
package ru.elrinex.middleware.api.tvipapi.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;

import ru.elrinex.middleware.api.tvipapi.dto.input.IncomingCredentialsDto;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.result.AuthResult;
import ru.elrinex.middleware.api.tvipapi.result.RegisterResult;

@Path("")
public interface AuthResource {
    /**
     * Changing either constant moves the JAX-RS path and AuthController's Spring mapping together,
     * because both refer to it.
     */
    public static final String REGISTER_PATH = "/json/register.json";
    public static final String AUTH_PATH = "/json/auth.json";

    /**
     * Binds the calling device to the account with the given login and password.
     */
    @POST
    @Path(REGISTER_PATH)
    @Consumes("application/json")
    TvipApiBasicResponse<RegisterResult> register(IncomingCredentialsDto credentials);

    /**
     * The device's auth state. A device not yet authorized gets an activation token, sent back in
     * the activation-token header on the next call until an account holder has approved it.
     */
    @GET
    @Path(AUTH_PATH)
    TvipApiBasicResponse<AuthResult> auth();
}
