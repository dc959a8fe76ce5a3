/*
 * The concrete load config that RestPagingLoader builds and RestProxy passes to the resource's
 * list call.
 */
package ru.elrinex.gxt.client.data.loader;

import com.sencha.gxt.data.shared.loader.FilterPagingLoadConfigBean;

public class LoadConfigBean extends FilterPagingLoadConfigBean implements LoadConfig {

    /**
     * Null until set; RestPagingLoader copies it from its template config on every load.
     */
    private String query;

    /**
     * A load of every record: the server lists all rows for a limit of 0.
     */
    public static LoadConfigBean all() {
        LoadConfigBean loadConfig = new LoadConfigBean();
        loadConfig.setLimit(0);
        return loadConfig;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }
}
