/*
 * The contract between a grid presenter and its editor window: the presenter hands over an entity
 * and gets it back through the save handler.
 */
package ru.elrinex.gxt.client.widget.editor;

import com.gwtplatform.mvp.client.PopupView;

/**
 * View of an editor window that a grid presenter opens for one entity.
 */
public interface EditorView<T> extends PopupView {

    /**
     * Receives the entity, flushed from the form, when the user saves it.
     */
    interface SaveHandler<T> {
        /**
         * In AbstractGridPresenter, close removes the window after a successful save; otherwise
         * the window shows the saved entity again.
         */
        void save(T entity, boolean close);
    }

    void setSaveHandler(SaveHandler<T> saveHandler);

    void edit(T entity);

    /**
     * Called after edit and after the window is shown when the entity is new.
     */
    void decorateAddEntryView();
}
