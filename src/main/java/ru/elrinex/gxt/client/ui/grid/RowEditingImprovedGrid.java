/*
 * Row editor for an ImprovedGrid whose context menu adds and removes rows in the store only;
 * nothing here calls the server.
 */
package ru.elrinex.gxt.client.ui.grid;

import com.google.gwt.core.client.GWT;
import com.sencha.gxt.widget.core.client.grid.Grid.GridCell;
import com.sencha.gxt.widget.core.client.grid.editing.GridRowEditing;
import com.sencha.gxt.widget.core.client.menu.Menu;
import com.sencha.gxt.widget.core.client.menu.MenuItem;

import ru.elrinex.gxt.client.resources.GxtMessages;

/**
 * Row editing of a grid whose context menu adds a row: createEntity makes it, it goes on top and
 * is edited at once, and cancelling that edit takes it out again. An edit completes only when
 * validate accepts the row. The menu also takes the selected rows out.
 */
public abstract class RowEditingImprovedGrid<T> extends GridRowEditing<T> {

    private static final GxtMessages MESSAGES = GWT.create(GxtMessages.class);

    /**
     * The row the menu added, while its first edit runs; null at all other times.
     */
    private T newEntity;

    public RowEditingImprovedGrid(ImprovedGrid<T> grid) {
        super(grid);
        Menu menu = new Menu();
        menu.add(new MenuItem(MESSAGES.add(), event -> addEntity()));
        menu.add(new MenuItem(MESSAGES.delete(), event ->
                grid.getSelectionModel().getSelectedItems().forEach(grid.getStore()::remove)));
        grid.setContextMenu(menu);
        // A completed edit keeps the new row, so it must stop counting as new before a later
        // cancel.
        addCompleteEditHandler(event -> newEntity = null);
        addCancelEditHandler(event -> {
            if (newEntity != null) {
                getEditableGrid().getStore().remove(newEntity);
                newEntity = null;
            }
        });
    }

    public abstract boolean validate(T entity);

    public abstract T createEntity();

    @Override
    public void completeEditing() {
        // With no active cell nothing is checked. When validate returns false, super is not called
        // and the editor stays open.
        if (activeCell == null || validate(getEditableGrid().getStore().get(activeCell.getRow()))) {
            super.completeEditing();
        }
    }

    private void addEntity() {
        // Ends any running edit first; if that edit was on a row just added, the cancel handler
        // removes the row.
        cancelEditing();
        newEntity = createEntity();
        getEditableGrid().getStore().add(0, newEntity);
        // Row 0, column 0 is the row just inserted on top.
        startEditing(new GridCell(0, 0));
    }
}
