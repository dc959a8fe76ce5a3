/*
 * Builds each load's config, which the GXT paging loader then fills with offset, limit and sort
 * before handing it to RestProxy.
 */
package ru.elrinex.gxt.client.data.loader;

import com.sencha.gxt.data.shared.SortInfo;
import com.sencha.gxt.data.shared.loader.PagingLoadResult;
import com.sencha.gxt.data.shared.loader.PagingLoader;

import ru.elrinex.gxt.client.dispatch.rest.RestProxy;
import ru.elrinex.gxt.shared.CrudResource;

/**
 * Pages through a CRUD resource with remote sorting. Every load gets a fresh config that starts from
 * the given one: its sorting is the initial sorting, and its filters and query go into every load,
 * so a filter that a before-load handler adds applies to that load only.
 */
public class RestPagingLoader<T, ID, R extends CrudResource<T, ID>> extends PagingLoader<LoadConfig, PagingLoadResult<T>> {

    /**
     * Only a template: it is never passed to a load, so handlers that change a load's config leave
     * it untouched.
     */
    private final LoadConfig loadConfig;

    public RestPagingLoader(RestProxy<T, ID, R> proxy, LoadConfig loadConfig) {
        super(proxy);
        this.loadConfig = loadConfig;
        // Sort settings travel to the server with each load instead of sorting the loaded page in
        // the store.
        setRemoteSort(true);
        // Copied once, so changing the template's sorting after construction has no effect.
        for (SortInfo sortInfo : loadConfig.getSortInfo()) {
            addSortInfo(sortInfo);
        }
    }

    @Override
    protected LoadConfig newLoadConfig() {
        LoadConfig config = new LoadConfigBean();
        // Offset, limit and sort are left out here because the loader sets them on the config this
        // returns.
        config.getFilters().addAll(loadConfig.getFilters());
        config.setQuery(loadConfig.getQuery());
        return config;
    }
}
