/*
 * A grid whose store also serves as the editor of a list property. Its columns are collected by an
 * inner Builder and applied in one reconfigure.
 */
package ru.elrinex.gxt.client.ui.grid;

import com.google.gwt.editor.client.IsEditor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.client.editor.ListStoreEditor;
import com.sencha.gxt.data.shared.ListStore;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.ColumnModel;
import com.sencha.gxt.widget.core.client.grid.Grid;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid with its own store, keyed by the given provider, a load mask and columns filling its width.
 * It starts without columns: a subclass makes them with a Builder. In an editor it edits a list
 * property: the rows are the list.
 */
public class ImprovedGrid<T> extends Grid<T> implements IsEditor<ListStoreEditor<T>> {

    /**
     * Initialized after the Grid constructor has set the store, so getStore() is not null here.
     * Because it wraps that same store, the editor driver fills and flushes exactly the rows
     * shown.
     */
    private final ListStoreEditor<T> editor = new ListStoreEditor<>(getStore());

    public ImprovedGrid(ModelKeyProvider<? super T> keyProvider) {
        super(new ListStore<T>(item -> {
            // Rows not saved yet have no id: they are told apart by identity
            String key = keyProvider.getKey(item);
            // The key provider turns a null id into the text "null". An unsaved object whose
            // identity hash is 123 then gets the key "new123".
            return "null".equals(key) ? "new" + System.identityHashCode(item) : key;
        }), new ColumnModel<T>(new ArrayList<ColumnConfig<T, ?>>()));
        setLoadMask(true);
        // Auto fill stretches the columns to the grid's width, so the widths given to addColumn
        // act as relative widths.
        getView().setAutoFill(true);
    }

    @Override
    public ListStoreEditor<T> asEditor() {
        return editor;
    }

    /**
     * Collects columns, starting from those the grid has; apply sets them on a grid.
     */
    public class Builder {

        private final List<ColumnConfig<T, ?>> columns = new ArrayList<>();

        /**
         * It is an inner class, so it needs an ImprovedGrid instance to be created. It starts from
         * the passed grid's current columns, so a subclass can add to the columns its parent set.
         */
        public Builder(ImprovedGrid<T> grid) {
            columns.addAll(grid.getColumnModel().getColumns());
        }

        public <V> ColumnConfig<T, V> addIdColumn(ValueProvider<? super T, V> valueProvider) {
            return addColumn("ID", 60, valueProvider);
        }

        public <V> ColumnConfig<T, V> addColumn(String header, int width, ValueProvider<? super T, V> valueProvider) {
            ColumnConfig<T, V> column = new ColumnConfig<>(valueProvider, width, header);
            columns.add(column);
            return column;
        }

        public void apply(ImprovedGrid<T> grid) {
            // Keeps the same store and replaces only the column model, so the loaded rows stay.
            grid.reconfigure(grid.getStore(), new ColumnModel<>(columns));
        }
    }
}
