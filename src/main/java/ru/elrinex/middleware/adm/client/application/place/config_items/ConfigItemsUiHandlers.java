/*
 * Declares save as the single callback the config items presenter must implement.
 */
package ru.elrinex.middleware.adm.client.application.place.config_items;

import com.gwtplatform.mvp.client.UiHandlers;

interface ConfigItemsUiHandlers extends UiHandlers {

    void save();
}
