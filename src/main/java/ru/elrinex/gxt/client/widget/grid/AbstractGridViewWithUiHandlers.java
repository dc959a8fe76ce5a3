/*
 * Adds to the grid view a holder for the presenter's UI handlers. The presenter sets them through
 * HasUiHandlers, and subclasses read them to pass on user actions.
 */
package ru.elrinex.gxt.client.widget.grid;

import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.UiHandlers;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;

public abstract class AbstractGridViewWithUiHandlers<T, ID, G extends ImprovedGrid<T>, U extends UiHandlers>
        extends AbstractGridView<T, ID, G> implements HasUiHandlers<U> {

    /**
     * Null until setUiHandlers runs, so a subclass constructor cannot use it yet.
     */
    private U uiHandlers;

    protected AbstractGridViewWithUiHandlers(G grid) {
        super(grid);
    }

    @Override
    public void setUiHandlers(U uiHandlers) {
        this.uiHandlers = uiHandlers;
    }

    protected U getUiHandlers() {
        return uiHandlers;
    }
}
