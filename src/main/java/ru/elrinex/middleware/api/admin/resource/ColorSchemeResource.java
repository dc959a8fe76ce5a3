/*
 * Declares the admin REST contract for color schemes: CrudResource's operations, typed for
 * ColorScheme with Integer ids, served as JSON under /admin/rest/color_scheme.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.ColorScheme;

@Path(ColorSchemeResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface ColorSchemeResource extends CrudResource<ColorScheme, Integer> {

    String PATH = "/admin/rest/color_scheme";
}
