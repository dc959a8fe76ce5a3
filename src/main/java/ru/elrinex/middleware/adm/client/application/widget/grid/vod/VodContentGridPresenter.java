/*
 * Shows VoD contents in a custom grid view and adds an import button that sends a list of external
 * ids to the server. The nested View builds the columns and the button; the presenter, in onBind,
 * reaches the button through a cast to View and opens a prompt. When the prompt closes with OK,
 * importContents splits the text into ids and calls importDataByListId. On success it fires an
 * EntityModifiedEvent, which is how the grid learns that VoD contents changed.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.vod;

import static ru.elrinex.gxt.client.util.Callbacks.onSuccess;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.Dialog.PredefinedButton;
import com.sencha.gxt.widget.core.client.box.PromptMessageBox;
import com.sencha.gxt.widget.core.client.button.TextButton;

import java.util.Arrays;

import ru.elrinex.gxt.client.data.NullSafeValueProvider;
import ru.elrinex.gxt.client.event.EntityModifiedEvent;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.widget.editor.vod.VodContentEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentCategoryProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentProperties;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentResource;
import ru.elrinex.middleware.model.vod.VodContent;

/**
 * VoD contents, with an import of contents by their external (IMDb) ids.
 */
public class VodContentGridPresenter
        extends AbstractGridPresenter<VodContent, Integer, VodContentResource, VodContentEditorPresenter> {

    /**
     * The presenter reads the private messages and importButton fields directly, which Java allows
     * from the enclosing class.
     */
    static class View extends AbstractGridView<VodContent, Integer, ImprovedGrid<VodContent>> {

        private final AdmMessages messages;
        private final TextButton importButton;

        @Inject
        View(VodContentProperties properties, VodContentCategoryProperties categoryProperties, AdmMessages messages) {
            // Rows are keyed by the key accessor, so the grid identifies a row by that value.
            super(new ImprovedGrid<>(properties.key()));
            this.messages = messages;
            // The Builder is an inner class of ImprovedGrid, so it is created from the grid
            // instance; columns added to it take effect only when apply runs.
            ImprovedGrid<VodContent>.Builder builder = grid.new Builder(grid);
            builder.addIdColumn(properties.id());
            builder.addColumn(messages.field_title(), 250, properties.title());
            builder.addColumn(messages.field_year(), 60, properties.year());
            builder.addColumn(messages.field_imdbId(), 100, properties.imdbId());
            // The category column composes the content's category accessor with the category name
            // accessor, so the cell shows the category's name.
            builder.addColumn(messages.field_category(), 150, new NullSafeValueProvider<VodContent, String>(
                    properties.category(), categoryProperties.name()));
            builder.apply(grid);
            importButton = new TextButton(messages.vodImport());
            // Index 2 places the import button after the first two items already in the inherited
            // top toolbar.
            topToolBar.insert(importButton, 2);
        }
    }

    @Inject
    VodContentGridPresenter(EventBus eventBus, View view, ResourceDelegate<VodContentResource> resourceDelegate,
                            VodContentProperties properties) {
        super(eventBus, view, VodContent.class, resourceDelegate, properties);
    }

    @Override
    protected void onBind() {
        super.onBind();
        // The cast holds because the constructor only ever receives the nested View.
        View view = (View) getView();
        // Registering the handler ties it to the presenter's binding, so it is removed on unbind.
        registerHandler(view.importButton.addSelectHandler(event -> {
            PromptMessageBox box = new PromptMessageBox(view.messages.vodImport(), view.messages.vodImportPrompt());
            box.addDialogHideHandler(hide -> {
                // Cancel, close, or a null value never start an import.
                if (hide.getHideButton() == PredefinedButton.OK && box.getValue() != null) {
                    importContents(box.getValue());
                }
            });
            box.show();
        }));
    }

    private void importContents(String externalIds) {
        // Example: "a1, b2  c3" is trimmed and split on runs of whitespace or commas into [a1, b2,
        // c3]. Text that is blank after trimming gives a list with one empty string. The Boolean
        // result is not read, and a successful call always fires SAVED.
        resourceDelegate.withCallback(onSuccess((Boolean imported) ->
                fireEvent(new EntityModifiedEvent<>(VodContent.class, EntityModifiedEvent.Action.SAVED))))
                .importDataByListId(Arrays.asList(externalIds.trim().split("[\\s,]+")));
    }
}
