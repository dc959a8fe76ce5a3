/*
 * Bridges a GWTP popup view to a GXT window: GWTP's show, hide, center and close calls act on the
 * window, while a GWT editor driver moves the entity in and out of the form. The presenter first
 * sets a save handler, then calls edit, then shows the view. A save button validates every field
 * in the window, flushes the entity and passes it to the save handler, along with a flag saying
 * whether to close.
 */
package ru.elrinex.gxt.client.widget.editor;

import com.google.gwt.core.client.GWT;
import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.web.bindery.event.shared.EventBus;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.gwtplatform.mvp.client.PopupViewCloseHandler;
import com.gwtplatform.mvp.client.ViewImpl;
import com.gwtplatform.mvp.client.proxy.NavigationEvent;
import com.gwtplatform.mvp.client.view.PopupPositioner;
import com.sencha.gxt.widget.core.client.Window;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.form.FormPanelHelper;

import ru.elrinex.gxt.client.resources.GxtMessages;

/**
 * Editor form in a modal window sized by its content, with save and save-and-close buttons. The
 * subclass passes its form to initWidget; the entity is saved only when every field in the window
 * is valid.
 */
public abstract class AbstractEditorView<T, ID> extends ViewImpl implements EditorView<T>, Editor<T> {

    private static final GxtMessages MESSAGES = GWT.create(GxtMessages.class);

    protected final Window window = new Window();
    /**
     * Ignored by the editor framework, so the driver does not treat the buttons as sub-editors of
     * T.
     */
    @Ignore
    protected final TextButton saveButton = new TextButton(MESSAGES.save());
    @Ignore
    protected final TextButton saveAndCloseButton = new TextButton(MESSAGES.saveAndClose());

    private final EventBus eventBus;
    /**
     * May be null when a subclass overrides both edit and driverFlushEntity, as
     * EntityEditorPresenter.View does.
     */
    private final SimpleBeanEditorDriver<T, ?> driver;
    /**
     * Must be set before a save button is pressed, because save calls it without a null check.
     */
    private SaveHandler<T> saveHandler;
    private PopupViewCloseHandler closeHandler;
    /**
     * Non-null exactly while the view hides itself on navigation.
     */
    private HandlerRegistration autoHideRegistration;

    protected AbstractEditorView(EventBus eventBus, SimpleBeanEditorDriver<T, ?> driver) {
        this.eventBus = eventBus;
        this.driver = driver;
        window.setModal(true);
        window.setResizable(false);
        // Negative sizes let the content decide the window's size, and the zero minimums let a
        // small form shrink the window below its default minimum.
        window.setPixelSize(-1, -1);
        window.setMinWidth(0);
        window.setMinHeight(0);
        // Every hide, whether from a button, the close tool or navigation, tells GWTP the popup
        // closed.
        window.addHideHandler(event -> {
            if (closeHandler != null) {
                closeHandler.onClose();
            }
        });
        saveButton.addSelectHandler(event -> save(false));
        saveAndCloseButton.addSelectHandler(event -> save(true));
    }

    @Override
    protected void initWidget(IsWidget widget) {
        // The window, not the form passed in, becomes the view's widget, so GWTP shows and hides
        // the window itself.
        window.add(widget);
        window.addButton(saveButton);
        window.addButton(saveAndCloseButton);
        super.initWidget(window);
    }

    @Override
    public void setSaveHandler(SaveHandler<T> saveHandler) {
        this.saveHandler = saveHandler;
    }

    @Override
    public void edit(T entity) {
        // The heading is asked for after the driver takes the entity, so an override can read both
        // the form and the entity.
        driver.edit(entity);
        window.setHeadingText(getWindowHeading(entity));
    }

    /**
     * Empty by default; override it to title the window, for example with the entity's name.
     */
    public String getWindowHeading(T entity) {
        return "";
    }

    @Override
    public void decorateAddEntryView() {
    }

    /**
     * save calls this hook instead of the driver, which lets a view without a driver write its
     * fields itself.
     */
    protected T driverFlushEntity() {
        return driver.flush();
    }

    private void save(boolean close) {
        // Checks every field in the window and marks the invalid ones. If any field is invalid,
        // nothing is flushed or saved and the window stays open.
        if (FormPanelHelper.isValid(window)) {
            // close is true only for the save-and-close button.
            saveHandler.save(driverFlushEntity(), close);
        }
    }

    @Override
    public void show() {
        window.show();
    }

    @Override
    public void showAndReposition() {
        // Centered after show, once the window has taken its content's size.
        window.show();
        window.center();
    }

    @Override
    public void hide() {
        window.hide();
    }

    @Override
    public void center() {
        window.center();
    }

    @Override
    public void setPosition(int left, int top) {
        window.setPosition(left, top);
    }

    /**
     * Ignored: the window is centered whenever it is shown.
     */
    @Override
    public void setPopupPositioner(PopupPositioner popupPositioner) {
    }

    @Override
    public void setCloseHandler(PopupViewCloseHandler closeHandler) {
        this.closeHandler = closeHandler;
    }

    @Override
    public void setAutoHideOnNavigationEventEnabled(boolean autoHide) {
        // Registers at most once and removes only what it registered, so repeating a call with the
        // same flag changes nothing.
        if (autoHide && autoHideRegistration == null) {
            autoHideRegistration = eventBus.addHandler(NavigationEvent.getType(), event -> hide());
        } else if (!autoHide && autoHideRegistration != null) {
            autoHideRegistration.removeHandler();
            autoHideRegistration = null;
        }
    }
}
