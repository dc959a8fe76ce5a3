/*
 * An editor window view that also holds GWTP UI handlers, so its widgets can call back into their
 * presenter.
 */
package ru.elrinex.gxt.client.widget.editor;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.UiHandlers;

public abstract class AbstractEditorViewWithUiHandlers<T, ID, U extends UiHandlers> extends AbstractEditorView<T, ID>
        implements HasUiHandlers<U> {

    /**
     * Null until the presenter sets it, so subclasses must not call getUiHandlers before then.
     */
    private U uiHandlers;

    protected AbstractEditorViewWithUiHandlers(EventBus eventBus, SimpleBeanEditorDriver<T, ?> driver) {
        super(eventBus, driver);
    }

    @Override
    public void setUiHandlers(U uiHandlers) {
        this.uiHandlers = uiHandlers;
    }

    protected U getUiHandlers() {
        return uiHandlers;
    }
}
