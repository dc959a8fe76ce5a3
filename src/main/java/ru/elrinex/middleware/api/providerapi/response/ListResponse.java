/*
 * Generic page holder with public fields, filled once through the constructor.
 */
package ru.elrinex.middleware.api.providerapi.response;

import java.util.List;

/**
 * One page of a list and the number of all objects that match the filters.
 */
public class ListResponse<T> {
    public List<T> data;
    /**
     * This is independent of data's size: with 20 per page and 45 matches, the last page holds 5
     * items and total is still 45.
     */
    public long total;

    public ListResponse(List<T> data, long total) {
        this.data = data;
        this.total = total;
    }
}
