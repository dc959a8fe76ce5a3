/*
 * Builds the common layout of an entity grid page. The constructor fills the top tool bar. It then
 * stacks that bar, the grid and a paging tool bar in a vertical container, which becomes the
 * view's widget. The widgets are protected final fields so that subclasses and the presenter can
 * reach them. All of them exist before the constructor body runs, because field initializers run
 * first.
 */
package ru.elrinex.gxt.client.widget.grid;

import com.google.gwt.core.client.GWT;
import com.gwtplatform.mvp.client.ViewImpl;
import com.sencha.gxt.widget.core.client.container.VerticalLayoutContainer;
import com.sencha.gxt.widget.core.client.container.VerticalLayoutContainer.VerticalLayoutData;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.toolbar.FillToolItem;
import com.sencha.gxt.widget.core.client.toolbar.PagingToolBar;
import com.sencha.gxt.widget.core.client.toolbar.ToolBar;

import ru.elrinex.gxt.client.resources.GxtMessages;
import ru.elrinex.gxt.client.resources.icon.IconResources;
import ru.elrinex.gxt.client.ui.ActionTextButton;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;

/**
 * A grid between a tool bar (add, delete, filler, quick search) and a paging tool bar. A subclass
 * may rearrange the tool bar; AbstractGridPresenter wires the widgets.
 */
public abstract class AbstractGridView<T, ID, G extends ImprovedGrid<T>> extends ViewImpl {

    /**
     * Created once per class through deferred binding and shared by every instance of every
     * subclass.
     */
    private static final GxtMessages MESSAGES = GWT.create(GxtMessages.class);
    private static final IconResources ICONS = GWT.create(IconResources.class);

    protected final G grid;
    protected final ToolBar topToolBar = new ToolBar();
    protected final ActionTextButton addButton = new ActionTextButton();
    protected final ActionTextButton deleteButton = new ActionTextButton();
    protected final TextField quickSearchField = new TextField();
    /**
     * 50 is the page size the paging tool bar is built with.
     */
    protected final PagingToolBar pagingToolBar = new PagingToolBar(50);

    protected AbstractGridView(G grid) {
        this.grid = grid;
        addButton.setIcon(ICONS.add());
        addButton.setToolTip(MESSAGES.add());
        deleteButton.setIcon(ICONS.remove());
        deleteButton.setToolTip(MESSAGES.delete());
        quickSearchField.setEmptyText(MESSAGES.quickSearch());
        topToolBar.add(addButton);
        topToolBar.add(deleteButton);
        // The filler takes the free width, which pushes the quick search field to the right end of
        // the bar.
        topToolBar.add(new FillToolItem());
        topToolBar.add(quickSearchField);

        VerticalLayoutContainer container = new VerticalLayoutContainer();
        // A width of 1 means the full width. A height of -1 keeps each tool bar at its own height,
        // so the grid's height of 1 gives it all the height the two bars leave.
        container.add(topToolBar, new VerticalLayoutData(1, -1));
        container.add(grid, new VerticalLayoutData(1, 1));
        container.add(pagingToolBar, new VerticalLayoutData(1, -1));
        // Must come after the container is filled; from here asWidget returns the container.
        initWidget(container);
    }
}
