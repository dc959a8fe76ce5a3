/*
 * Declares an admin contract at /admin/rest/config_item that does not use CrudResource: GET reads
 * the allowed ConfigItemDto list and POST saves one, both as JSON.
 */
package ru.elrinex.middleware.api.admin.resource;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.middleware.api.admin.dto.ConfigItemDto;

@Path("/admin/rest/config_item")
@Produces("application/json")
@Consumes("application/json")
public interface ConfigItemResource {

    /**
     * GET and POST share the class path and are told apart only by the HTTP method.
     */
    @GET
    List<ConfigItemDto> getAllowed();

    /**
     * Returns the allowed items as stored after the save.
     */
    @POST
    List<ConfigItemDto> saveAllowed(List<ConfigItemDto> items);
}
