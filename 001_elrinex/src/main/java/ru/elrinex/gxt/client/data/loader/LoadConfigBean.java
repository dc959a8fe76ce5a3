package ru.elrinex.gxt.client.data.loader;

import com.sencha.gxt.data.shared.loader.FilterPagingLoadConfigBean;

public class LoadConfigBean extends FilterPagingLoadConfigBean implements LoadConfig {

    private String query;

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }
}
