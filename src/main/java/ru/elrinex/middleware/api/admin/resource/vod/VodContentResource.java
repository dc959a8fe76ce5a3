/*
 * Declares the admin REST contract for VOD content: CrudResource's operations, typed for
 * VodContent with Integer ids, plus two GET import endpoints under /admin/rest/vod_content.
 */
package ru.elrinex.middleware.api.admin.resource.vod;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.api.admin.dto.VodContentImportResult;
import ru.elrinex.middleware.model.vod.VodContent;

@Path(VodContentResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface VodContentResource extends CrudResource<VodContent, Integer> {

    String PATH = "/admin/rest/vod_content";

    /**
     * Both query parameters are optional and bound to reference types, so either may arrive as
     * null.
     */
    @GET
    @Path("/import_data")
    VodContentImportResult getImportData(@QueryParam("vod_content_id") Integer vodContentId,
            @QueryParam("external_id") String externalId);

    /**
     * Repeated parameters such as ?external_id=a&external_id=b collect into the list, in request
     * order.
     */
    @GET
    @Path("/import_data/list")
    boolean importDataByListId(@QueryParam("external_id") List<String> externalIds);
}
