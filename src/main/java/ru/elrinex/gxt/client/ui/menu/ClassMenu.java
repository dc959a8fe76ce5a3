/*
 * A menu that keeps one item per class, in the order added, so callers can enable, disable or
 * listen to the item for a given class.
 */
package ru.elrinex.gxt.client.ui.menu;

import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.sencha.gxt.widget.core.client.menu.Item;
import com.sencha.gxt.widget.core.client.menu.Menu;
import com.sencha.gxt.widget.core.client.menu.MenuItem;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Menu with an item per subclass of T, e.g. the kinds of entity an add button offers.
 */
public class ClassMenu<T> extends Menu {

    /**
     * The linked map keeps menu order. Adding a class twice replaces its map entry, but the first
     * item stays in the menu.
     */
    private final Map<Class<? extends T>, MenuItem> menuItems = new LinkedHashMap<>();

    protected void addMenuItem(Class<? extends T> itemClass, String text) {
        MenuItem item = new MenuItem(text);
        menuItems.put(itemClass, item);
        add(item);
    }

    public Map<Class<? extends T>, MenuItem> getMenuItems() {
        return menuItems;
    }

    public void disableMenuItems(Class<? extends T> itemClass) {
        // A class that was never added yields null here, which causes a NullPointerException; the
        // same holds for the methods below.
        menuItems.get(itemClass).disable();
    }

    public void enableMenuItems(Class<? extends T> itemClass) {
        menuItems.get(itemClass).enable();
    }

    public HandlerRegistration addSelectionHandler(SelectionHandler<Item> handler, Class<? extends T> itemClass) {
        return menuItems.get(itemClass).addSelectionHandler(handler);
    }
}
