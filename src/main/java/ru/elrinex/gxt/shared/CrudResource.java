/*
 * A JAX-RS interface shared by client and server, with T the entity and ID its key type. The paths
 * here are relative to the concrete resource's own @Path.
 */
package ru.elrinex.gxt.shared;

import java.util.List;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

import com.sencha.gxt.data.shared.loader.PagingLoadResultBean;

import ru.elrinex.gxt.client.data.loader.LoadConfigBean;

/**
 * The CRUD calls every admin resource offers. A concrete resource interface adds its own @Path,
 * @Produces and @Consumes.
 */
public interface CrudResource<T, ID> {

    /**
     * A POST, so that the load config travels in the request body; the result is one page of
     * entities.
     */
    @POST
    @Path("/list")
    PagingLoadResultBean<T> list(LoadConfigBean loadConfig);

    @GET
    @Path("/{id}")
    T get(@PathParam("id") ID id);

    @POST
    T save(T entity);

    @DELETE
    @Path("/{id}")
    void delete(@PathParam("id") ID id);

    /**
     * Has no path, unlike the single delete, and takes its list of ids from the request body.
     */
    @DELETE
    void delete(List<ID> ids);
}
