/*
 * A generic editor window for entities that have no hand-written form. Fields are added at run
 * time, each with a reader and a writer built from its value provider. edit stores the entity and
 * runs every reader; a save runs every writer on that same stored entity and returns it, so the
 * entity is changed in place.
 */
package ru.elrinex.gxt.client.widget.editor;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.PresenterWidget;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.widget.core.client.container.FlowLayoutContainer;
import com.sencha.gxt.widget.core.client.container.MarginData;
import com.sencha.gxt.widget.core.client.form.FieldLabel;
import com.sencha.gxt.widget.core.client.form.IsField;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Editor of an entity's plain properties with no class of its own: GIN injects it for any entity
 * as EntityEditorPresenter&lt;X&gt;, and View.addField puts a labelled field into its form, which
 * edit fills from the property's value provider and a save writes back into the entity.
 * EntityGridPresenter adds the fields of its columns.
 */
public class EntityEditorPresenter<T> extends PresenterWidget<EntityEditorPresenter.View<T>> {

    @Inject
    public EntityEditorPresenter(EventBus eventBus) {
        // Each presenter instance builds its own view, so two presenters never share an editor
        // form.
        super(eventBus, new View<T>(eventBus));
    }

    public static class View<T> extends AbstractEditorView<T, Integer> {

        private final FlowLayoutContainer form = new FlowLayoutContainer();
        /**
         * Kept in step with writers: addField adds one of each per field, in form order.
         */
        private final List<Consumer<T>> readers = new ArrayList<>();
        private final List<Consumer<T>> writers = new ArrayList<>();
        private T entity;

        View(EventBus eventBus) {
            // Has no driver; edit and driverFlushEntity are overridden, so the base class never
            // uses it.
            super(eventBus, null);
            // Width is 460 pixels; a height of -1 leaves the height to the fields.
            form.setPixelSize(460, -1);
            initWidget(form);
        }

        public <V> void addField(String label, ValueProvider<? super T, V> valueProvider, IsField<V> field) {
            FieldLabel fieldLabel = new FieldLabel(field, label);
            fieldLabel.setLabelWidth(150);
            form.add(fieldLabel, new MarginData(5));
            // The reader runs only inside edit, so a field added after edit shows nothing until
            // the next edit.
            readers.add(entity -> field.setValue(valueProvider.getValue(entity)));
            writers.add(entity -> valueProvider.setValue(entity, field.getValue()));
        }

        @Override
        public void edit(T entity) {
            this.entity = entity;
            readers.forEach(reader -> reader.accept(entity));
        }

        @Override
        protected T driverFlushEntity() {
            // Must follow edit, because it writes into the entity last given to edit.
            writers.forEach(writer -> writer.accept(entity));
            return entity;
        }
    }
}
