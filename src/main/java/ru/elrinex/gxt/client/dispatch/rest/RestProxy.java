/*
 * Adapts a GWTP REST resource delegate to the GXT DataProxy that a paging loader calls. Each load
 * becomes one list request, and its answer or error is passed to the loader's callback.
 */
package ru.elrinex.gxt.client.dispatch.rest;

import com.google.gwt.core.client.Callback;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.data.shared.loader.DataProxy;
import com.sencha.gxt.data.shared.loader.PagingLoadResult;

import ru.elrinex.gxt.client.data.loader.LoadConfig;
import ru.elrinex.gxt.client.data.loader.LoadConfigBean;
import ru.elrinex.gxt.shared.CrudResource;

/**
 * Loads a page through the list call of a CRUD resource. The config must be a LoadConfigBean, as
 * RestPagingLoader makes them.
 */
public class RestProxy<T, ID, R extends CrudResource<T, ID>> implements DataProxy<LoadConfig, PagingLoadResult<T>> {

    private final ResourceDelegate<R> resourceDelegate;

    public RestProxy(ResourceDelegate<R> resourceDelegate) {
        this.resourceDelegate = resourceDelegate;
    }

    @Override
    public void load(LoadConfig loadConfig, Callback<PagingLoadResult<T>, Throwable> callback) {
        // Every load makes its own delegate call with its own callback, so overlapping loads each
        // report to the callback they came with.
        resourceDelegate.withCallback(new AsyncCallback<PagingLoadResult<T>>() {
            @Override
            public void onFailure(Throwable caught) {
                callback.onFailure(caught);
            }

            @Override
            public void onSuccess(PagingLoadResult<T> result) {
                callback.onSuccess(result);
            }
        }).list((LoadConfigBean) loadConfig);
    }
}
