/*
 * Ties together the GXT paging loader, the view's grid and tool bar, a REST resource delegate and
 * an editor presenter. onBind builds the loader, connects it to the store and the paging tool bar,
 * and wires the buttons and the double click. Every change goes through the resource and ends in
 * an EntityModifiedEvent on the event bus, which makes this grid and every other grid of the class
 * call reloadData. The parent entity is only stored here.
 */
package ru.elrinex.gxt.client.widget.grid;

import static ru.elrinex.gxt.client.util.Callbacks.onSuccess;

import com.google.gwt.core.client.GWT;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.PresenterWidget;
import com.sencha.gxt.data.shared.loader.LoadResultListStoreBinding;
import com.sencha.gxt.data.shared.loader.PagingLoadResult;
import com.sencha.gxt.widget.core.client.box.ConfirmMessageBox;
import com.sencha.gxt.widget.core.client.Dialog.PredefinedButton;

import java.util.List;
import java.util.stream.Collectors;

import ru.elrinex.gxt.client.data.EntityClassFactory;
import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.gxt.client.data.loader.LoadConfig;
import ru.elrinex.gxt.client.data.loader.LoadConfigBean;
import ru.elrinex.gxt.client.data.loader.RestPagingLoader;
import ru.elrinex.gxt.client.dispatch.rest.RestProxy;
import ru.elrinex.gxt.client.event.EntityModifiedEvent;
import ru.elrinex.gxt.client.resources.GxtMessages;
import ru.elrinex.gxt.client.widget.editor.EditorView;
import ru.elrinex.gxt.shared.CrudResource;

/**
 * Lists the entities of a CRUD resource page by page, with remote sorting and the quick search text
 * as the query. Add opens the editor with a new entity; a double click loads the row's entity and
 * opens the editor with it; the editor's save and the delete button go through the resource, then
 * an EntityModifiedEvent makes every grid of that entity class reload.
 *
 * <p>Failed calls do nothing here: the REST dispatch hooks tell the user.
 */
public abstract class AbstractGridPresenter<T, ID, R extends CrudResource<T, ID>, E extends PresenterWidget<? extends EditorView<T>>>
        extends PresenterWidget<AbstractGridView<T, ID, ?>> implements EntityModifiedEvent.Handler<T> {

    private static final GxtMessages MESSAGES = GWT.create(GxtMessages.class);

    /**
     * Used only to build a blank entity for the add button, so entityClass must be a class the
     * generated factory knows.
     */
    protected final EntityClassFactory entityClassFactory = GWT.create(EntityClassFactory.class);
    protected final ResourceDelegate<R> resourceDelegate;
    protected final ImprovedPropertyAccess<T, ID> propertyAccess;
    /**
     * Selects both the event type this grid listens to and the class of the entities that add
     * creates.
     */
    private final Class<T> entityClass;

    /**
     * Field-injected, so it is still null in the constructor.
     */
    @Inject
    protected E editorPresenter;

    /**
     * Created in onBind; calling reloadData before binding fails with a NullPointerException.
     */
    private RestPagingLoader<T, ID, R> loader;
    /**
     * Only stored and handed out; nothing in this class reads it.
     */
    private Object parentEntity;
    /**
     * A read-only grid opens no editor on a double click.
     */
    boolean readOnly;

    protected AbstractGridPresenter(EventBus eventBus, AbstractGridView<T, ID, ?> view, Class<T> entityClass,
                                    ResourceDelegate<R> resourceDelegate, ImprovedPropertyAccess<T, ID> propertyAccess) {
        super(eventBus, view);
        this.entityClass = entityClass;
        this.resourceDelegate = resourceDelegate;
        this.propertyAccess = propertyAccess;
    }

    /**
     * Wires the view. Runs when the presenter is injected, before the injected editor presenter
     * may be set, so nothing here touches it.
     */
    @Override
    protected void onBind() {
        super.onBind();
        AbstractGridView<T, ID, ?> view = getView();
        // An overridable factory, so a subclass can give the loader fixed filters, a query or an
        // initial sorting.
        loader = createRestPagingLoader();
        view.grid.setLoader(loader);
        view.pagingToolBar.bind(loader);
        // Copies each load's result rows into the grid's store, replacing the previous page.
        loader.addLoadHandler(new LoadResultListStoreBinding<LoadConfig, T, PagingLoadResult<T>>(view.grid.getStore()));
        // Runs on every load, paging and sorting included, so the current search text always goes
        // with it, even text not yet committed as the field's value.
        loader.addBeforeLoadHandler(event -> event.getLoadConfig().setQuery(view.quickSearchField.getCurrentValue()));

        // A new search starts again at offset 0 and keeps the page size.
        registerHandler(view.quickSearchField.addValueChangeHandler(event -> loader.load(0, loader.getLimit())));
        registerHandler(view.addButton.addSelectHandler(event -> addEntity(entityClassFactory.create(entityClass))));
        registerHandler(view.deleteButton.addSelectHandler(event -> deleteSelected()));
        registerHandler(view.grid.addRowDoubleClickHandler(event -> {
            if (!readOnly) {
                // Only the row's id is used. The entity is fetched again by get, and the editor
                // opens on the server's answer, not on the row.
                T entity = view.grid.getStore().get(event.getRowIndex());
                resourceDelegate.withCallback(onSuccess(this::openEditor)).get(propertyAccess.id().getValue(entity));
            }
        }));
        // Registered through the presenter, so the handler is removed when the presenter unbinds;
        // events of other entity classes never reach it.
        addRegisteredHandler(EntityModifiedEvent.getType(entityClass), this);
        // Runs last, after the loader and its handlers exist, so the first load's result reaches
        // the store.
        preLoad();
    }

    protected RestPagingLoader<T, ID, R> createRestPagingLoader() {
        return new RestPagingLoader<>(new RestProxy<>(resourceDelegate), new LoadConfigBean());
    }

    /**
     * The first load, when the presenter is bound.
     */
    protected void preLoad() {
        // Override to skip the first load or to load differently.
        reloadData();
    }

    public void reloadData() {
        // Loads again with the loader's current offset, limit and sorting, so the user stays on
        // the same page.
        loader.load();
    }

    @Override
    public void onEntityModified(EntityModifiedEvent<T> entityModifiedEvent) {
        // Handles saves and deletes from any presenter of the same entity class, this one
        // included.
        reloadData();
    }

    /**
     * Called before the editor opens, for a new entity as for an existing one.
     */
    public void decorateEditorPresenter(E editorPresenter) {
    }

    public void setParentEntity(Object parentEntity) {
        this.parentEntity = parentEntity;
    }

    public Object getParentEntity() {
        return parentEntity;
    }

    /**
     * Null when no parent is set.
     */
    public Class<?> getParentEntityClass() {
        return parentEntity == null ? null : parentEntity.getClass();
    }

    protected void addEntity(T entity) {
        openEditor(entity);
        // Runs after edit and after addToPopupSlot has shown the window, as EditorView expects.
        editorPresenter.getView().decorateAddEntryView();
    }

    private void openEditor(T entity) {
        // Runs before edit, so changes it makes to the editor apply to the entity being loaded.
        decorateEditorPresenter(editorPresenter);
        EditorView<T> editorView = editorPresenter.getView();
        // Set again on every open, so the presenter that opened the editor last receives its
        // saves.
        editorView.setSaveHandler(this::save);
        editorView.edit(entity);
        // Shows the editor as a popup of this presenter; GWTP shows the editor's view.
        addToPopupSlot(editorPresenter);
    }

    protected void save(T entity, boolean close) {
        resourceDelegate.withCallback(onSuccess((T saved) -> {
            // Fired before the window closes or refreshes, so every grid of the class reloads,
            // this one included.
            fireEvent(new EntityModifiedEvent<>(entityClass, EntityModifiedEvent.Action.SAVED));
            if (close) {
                removeFromPopupSlot(editorPresenter);
            } else {
                // For a save that keeps the window open, the form shows the entity the server
                // returned, for example with its new id.
                editorPresenter.getView().edit(saved);
            }
        })).save(entity);
    }

    private void deleteSelected() {
        // With nothing selected there is no dialog and no request.
        List<T> selected = getView().grid.getSelectionModel().getSelectedItems();
        if (selected.isEmpty()) {
            return;
        }
        // Ids are collected now, so changing the selection while the dialog is open does not
        // change what gets deleted.
        List<ID> ids = selected.stream().map(propertyAccess.id()::getValue).collect(Collectors.toList());
        // For example, three selected rows put 3 into the confirmation text.
        ConfirmMessageBox box = new ConfirmMessageBox(MESSAGES.delete(), MESSAGES.deleteConfirm(ids.size()));
        box.addDialogHideHandler(event -> {
            // Any other way of closing the box, NO included, deletes nothing.
            if (event.getHideButton() == PredefinedButton.YES) {
                resourceDelegate.withCallback(onSuccess(result ->
                        fireEvent(new EntityModifiedEvent<>(entityClass, EntityModifiedEvent.Action.DELETED))))
                        .delete(ids);
            }
        });
        // show returns at once; the delete happens only in the hide handler.
        box.show();
    }
}
