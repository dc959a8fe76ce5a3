/*
 * JAX-RS contract for get, create, update and delete, with every path relative to the implementing
 * resource's own path and the item addressed by /{id}.
 */
package ru.elrinex.middleware.api.providerapi.resource;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

/**
 * The CRUD that each provider API resource adds to its list. Create and update take no id from the
 * body: create makes a new object, update changes the one at the path's id.
 */
public interface AbstractCrudResource<T, ID> {

    /**
     * ID comes from the path segment, converted by JAX-RS to the resource's id type.
     */
    @GET
    @Path("/{id}")
    T get(@PathParam("id") ID id);

    @POST
    @Path("/")
    T create(T dto);

    @PUT
    @Path("/{id}")
    T update(@PathParam("id") ID id, T dto);

    /**
     * It returns void, so a successful delete answers with no body.
     */
    @DELETE
    @Path("/{id}")
    void delete(@PathParam("id") ID id);
}
