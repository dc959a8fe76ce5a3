/*
 * A grid of media servers whose add button opens a menu with one item per media server subclass.
 * Choosing an item builds an empty instance of that class and passes it to the inherited
 * addEntity. The view rebuilds the inherited top toolbar and fills the menu in its constructor.
 * onBind then reads the menu's class-keyed item map, so the items must already be present when the
 * presenter binds.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.media;

import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.menu.Item;
import com.sencha.gxt.widget.core.client.toolbar.FillToolItem;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.form.media.MediaServerMenu;
import ru.elrinex.middleware.adm.client.application.ui.grid.media.MediaServerGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server.MediaServerEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaServerProperties;
import ru.elrinex.middleware.adm.client.resources.icon.AdmIconResources;
import ru.elrinex.middleware.api.admin.resource.media.MediaServerResource;
import ru.elrinex.middleware.model.media.MediaServer;

/**
 * The type arguments are the entity, its Integer key, the REST resource used through the delegate,
 * and the editor presenter.
 */
public class MediaServerGridPresenter extends
    AbstractGridPresenter<MediaServer, Integer, MediaServerResource, MediaServerEditorPresenter> {

    /**
     * The view keeps the standard grid but replaces the plain add action with a dropdown of server
     * kinds.
     */
    static class View extends AbstractGridView<MediaServer, Integer, MediaServerGrid> {

        MediaServerMenu mediaServerMenu;
        MediaServerGrid mediaServerGrid;

        TextButton addButton;

        @Inject
        public View(MediaServerGrid grid, TextButton addButton, MediaServerMenu mediaServerMenu) {
            super(grid);

            this.addButton = addButton;
            this.mediaServerMenu = mediaServerMenu;

            // The menu items are created here because onBind iterates this menu's item map once,
            // and items added after binding would get no handler.
            this.mediaServerMenu.addPresentMenuItems();
            this.mediaServerGrid = grid;

            // The toolbar is cleared and then rebuilt from the inherited deleteButton and
            // quickSearchField around this add button. The FillToolItem takes up the free space,
            // so the search field sits at the right edge.
            topToolBar.clear();
            topToolBar.add(this.addButton);
            topToolBar.add(deleteButton);
            topToolBar.add(new FillToolItem());
            topToolBar.add(quickSearchField);

            // With a menu attached, pressing the add button shows the list of server kinds, and
            // each menu item reports its own selection.
            this.addButton.setMenu(mediaServerMenu);
        }

        /**
         * Guice method injection runs after the constructor, so addButton is already assigned when
         * the icon is set.
         */
        @Inject
        public void setAdmIconResources(AdmIconResources admIconResources) {
            this.addButton.setIcon(admIconResources.add());
        }

        public MediaServerMenu getMediaServerMenu() {
            return this.mediaServerMenu;
        }

        /**
         * The handler is tied to the menu item for the given class, so each class can be handled
         * separately.
         */
        public HandlerRegistration addSelectionHandler(SelectionHandler<Item> handler, Class<? extends MediaServer> mediaServerClass) {
            return this.mediaServerMenu.addSelectionHandler(handler, mediaServerClass);
        }
    }

    @Inject
    public MediaServerGridPresenter(
            EventBus eventBus,
            View view,
            ResourceDelegate<MediaServerResource> resourceDelegate,
            MediaServerProperties props) {
        super(eventBus, view, MediaServer.class, resourceDelegate, props);
    }

    @Override
    protected void onBind() {
        super.onBind();

        // There is one registration per class key. The loop variable is a fresh effectively-final
        // value on each pass, so each lambda creates its own class. registerHandler ties each
        // registration to the presenter's binding.
        for(Class<? extends MediaServer> mediaServerClass : ((View) this.getView()).getMediaServerMenu().getMenuItems().keySet()) {
            // For example, selecting the item keyed by some subclass S makes entityClassFactory
            // build an S, and that new instance goes into the add flow.
            registerHandler(((View) this.getView()).addSelectionHandler(event -> this.addEntity(this.entityClassFactory.create(mediaServerClass)),
                    mediaServerClass));
        }

    }
}
