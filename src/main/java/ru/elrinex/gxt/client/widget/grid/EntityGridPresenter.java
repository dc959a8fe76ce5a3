/*
 * Lets a subclass describe an entity's grid and its editor together. Each column call adds a
 * column to the one grid of the generic View. Any field is queued as a deferred call on the editor
 * view. The queue is drained into the editor the first time decorateEditorPresenter runs and then
 * cleared. Entities are keyed by Integer, and the ID column always comes first because the
 * constructor adds it before any subclass column.
 */
package ru.elrinex.gxt.client.widget.grid;

import com.google.gwt.cell.client.DateCell;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.IsField;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.gxt.client.data.NullSafeValueProvider;
import ru.elrinex.gxt.client.ui.field.DateTimeField;
import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.gxt.client.widget.editor.EntityEditorPresenter;
import ru.elrinex.gxt.shared.CrudResource;

/**
 * Grid presenter of an entity whose plain properties EntityEditorPresenter edits, with no grid or
 * editor class of its own. The subclass's constructor adds a column per property, each with the
 * field that edits it (null: shown only); the editor gets those fields when it first opens.
 */
public abstract class EntityGridPresenter<T, R extends CrudResource<T, Integer>>
        extends AbstractGridPresenter<T, Integer, R, EntityEditorPresenter<T>> {

    /**
     * Each entry adds one field to an editor view; kept in call order, so editor fields appear in
     * the order the subclass declared them.
     */
    private final List<Consumer<EntityEditorPresenter.View<T>>> fields = new ArrayList<>();

    /**
     * A plain grid view with no extra widgets, so an entity needs no view class of its own.
     */
    static class View<T> extends AbstractGridView<T, Integer, ImprovedGrid<T>> {
        View(ImprovedGrid<T> grid) {
            super(grid);
        }
    }

    protected EntityGridPresenter(EventBus eventBus, Class<T> entityClass, ResourceDelegate<R> resourceDelegate,
                                  ImprovedPropertyAccess<T, Integer> propertyAccess) {
        // The view and its grid are built inline, and the grid gets the key provider of the
        // property access.
        super(eventBus, new View<>(new ImprovedGrid<>(propertyAccess.key())), entityClass, resourceDelegate, propertyAccess);
        // No field is given, so the ID is shown in the grid but never edited.
        column("ID", propertyAccess.id(), null);
    }

    protected <V> ColumnConfig<T, V> column(String header, ValueProvider<? super T, V> valueProvider, IsField<V> field) {
        ImprovedGrid<T> grid = getView().grid;
        // Each call makes its own builder on the grid, adds one column and applies it, so columns
        // appear in the order of the calls.
        ImprovedGrid<T>.Builder builder = grid.new Builder(grid);
        ColumnConfig<T, V> column = builder.addColumn(header, 150, valueProvider);
        builder.apply(grid);
        // With a field, the column header doubles as the label of the editor field.
        if (field != null) {
            field(header, valueProvider, field);
        }
        return column;
    }

    protected void text(String header, ValueProvider<? super T, String> valueProvider) {
        column(header, valueProvider, new TextField());
    }

    protected void check(String header, ValueProvider<? super T, Boolean> valueProvider) {
        column(header, valueProvider, new CheckBox());
    }

    /**
     * A field of the editor only, with no column.
     */
    protected <V> void field(String label, ValueProvider<? super T, V> valueProvider, IsField<V> field) {
        // Only queued here; decorateEditorPresenter later runs it against the editor's view.
        fields.add(view -> view.addField(label, valueProvider, field));
    }

    protected void dateColumn(String header, ValueProvider<? super T, Date> valueProvider, boolean editable) {
        // A non-editable date column gets no editor field. Either way its cell formats dates with
        // the DateTimeField pattern, so the grid and the editor show dates alike.
        column(header, valueProvider, editable ? new DateTimeField() : null)
                .setCell(new DateCell(DateTimeFormat.getFormat(DateTimeField.FORMAT)));
    }

    /**
     * A column of a property holding another entity, shown by the combo box's label property.
     */
    protected <X> void reference(String header, ValueProvider<? super T, X> valueProvider, EntityComboBox<X> field) {
        // The grid column shows a String that NullSafeValueProvider derives from valueProvider and
        // the combo box's label. The editor field, added next, edits the whole referenced entity
        // through the combo box.
        column(header, new NullSafeValueProvider<T, String>(valueProvider, field.label), null);
        field(header, valueProvider, field);
    }

    /**
     * No add and delete buttons, and a double click opens no editor.
     */
    protected void readOnly() {
        // The flag is inherited from AbstractGridPresenter.
        readOnly = true;
        getView().addButton.hide();
        getView().deleteButton.hide();
    }

    @Override
    public void decorateEditorPresenter(EntityEditorPresenter<T> editorPresenter) {
        // Runs every queued field against this editor's view in declaration order, then clears the
        // queue. A second call therefore adds nothing, and the fields reach only the first editor
        // decorated.
        fields.forEach(field -> field.accept(editorPresenter.getView()));
        fields.clear();
    }
}
