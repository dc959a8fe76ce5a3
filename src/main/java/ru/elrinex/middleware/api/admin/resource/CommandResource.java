/*
 * Declares the admin REST contract for commands: CrudResource's operations, typed for the command
 * package's Command with Integer ids, served as JSON under /admin/rest/command.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.command.Command;

@Path(CommandResource.PATH)
@Produces("application/json")
@Consumes("application/json")
public interface CommandResource extends CrudResource<Command, Integer> {

    String PATH = "/admin/rest/command";
}
