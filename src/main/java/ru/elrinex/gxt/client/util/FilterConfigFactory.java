/*
 * Builds a GXT filter config in one call, for example for a loader's fixed filters.
 */
package ru.elrinex.gxt.client.util;

import com.sencha.gxt.data.shared.loader.FilterConfig;
import com.sencha.gxt.data.shared.loader.FilterConfigBean;

public final class FilterConfigFactory {

    private FilterConfigFactory() {
    }

    public static FilterConfig createFilterConfig(String field, String comparison, String value, String type) {
        // Values are stored exactly as given, with no check or conversion.
        FilterConfigBean filterConfig = new FilterConfigBean();
        filterConfig.setField(field);
        filterConfig.setComparison(comparison);
        filterConfig.setValue(value);
        filterConfig.setType(type);
        return filterConfig;
    }
}
