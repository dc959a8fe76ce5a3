/*
 * Adds a free-text query to GXT's paging, sort and filter settings, so one config carries
 * everything to the server.
 */
package ru.elrinex.gxt.client.data.loader;

import com.sencha.gxt.data.shared.loader.FilterPagingLoadConfig;

/**
 * Paging, sort and filter settings of a grid load, plus the text of its quick search.
 */
public interface LoadConfig extends FilterPagingLoadConfig {

    String getQuery();

    void setQuery(String query);
}
