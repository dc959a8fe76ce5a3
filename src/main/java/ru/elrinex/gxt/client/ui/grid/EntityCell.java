/*
 * A grid cell that renders an entity as its label text.
 */
package ru.elrinex.gxt.client.ui.grid;

import com.google.gwt.cell.client.AbstractCell;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.sencha.gxt.core.client.ValueProvider;

/**
 * Shows an entity by a label property, e.g. in a column that an EntityComboBox edits.
 */
public class EntityCell<X> extends AbstractCell<X> {

    private final ValueProvider<X, String> label;

    public EntityCell(ValueProvider<X, String> label) {
        this.label = label;
    }

    @Override
    public void render(Context context, X value, SafeHtmlBuilder sb) {
        // A null entity or a null label renders nothing. The text is escaped, so markup in a label
        // shows as plain characters.
        String text = value == null ? null : label.getValue(value);
        if (text != null) {
            sb.appendEscaped(text);
        }
    }
}
