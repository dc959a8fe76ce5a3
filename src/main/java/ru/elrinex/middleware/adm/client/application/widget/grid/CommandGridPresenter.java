package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.data.shared.SortDir;
import com.sencha.gxt.data.shared.SortInfo;
import com.sencha.gxt.data.shared.SortInfoBean;
import com.sencha.gxt.data.shared.loader.FilterConfig;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.menu.Item;

import java.util.ArrayList;
import java.util.Set;

import ru.elrinex.gxt.client.data.loader.LoadConfig;
import ru.elrinex.gxt.client.data.loader.LoadConfigBean;
import ru.elrinex.gxt.client.data.loader.RestPagingLoader;
import ru.elrinex.gxt.client.dispatch.rest.RestProxy;
import ru.elrinex.gxt.client.util.FilterConfigFactory;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridViewWithUiHandlers;
import ru.elrinex.middleware.adm.client.application.ui.form.SendCommandMenu;
import ru.elrinex.middleware.adm.client.application.ui.grid.CommandGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.command.CommandEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.gridhandlers.CommandGridUiHandlers;
import ru.elrinex.middleware.adm.client.data.properties.CommandProperties;
import ru.elrinex.middleware.adm.client.resources.icon.AdmIconResources;
import ru.elrinex.middleware.api.admin.resource.CommandResource;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.command.StartVncReverseCommand;

/**
 * Grid of commands belonging to a parent device or account. The send-command menu creates a new
 * command of the chosen class and opens it as a new entity.
 */
public class CommandGridPresenter extends AbstractGridPresenter<Command, Integer, CommandResource, CommandEditorPresenter> implements CommandGridUiHandlers {

    private HandlerRegistration parentFilterRegistration;

    @Inject
    public CommandGridPresenter(final EventBus eventBus,
                                final View view,
                                final ResourceDelegate<CommandResource> resourceDelegate,
                                final CommandProperties commandProperties) {

        super(eventBus, view, Command.class, resourceDelegate, commandProperties);

        ((View) getView()).setUiHandlers(this);
    }

    protected RestPagingLoader<Command, Integer, CommandResource> createRestPagingLoader() {
        // sort command grid by id desc
        LoadConfig loadConfig = new LoadConfigBean();
        // The loader carries only sorting. The parent filter is added per load in
        // filterGridByParentEntity.
        SortInfo sortInfo = new SortInfoBean(propertyAccess.id().getPath(), SortDir.DESC);
        ArrayList<SortInfo> sortInfoList = new ArrayList<>();
        sortInfoList.add(sortInfo);
        loadConfig.setSortInfo(sortInfoList);
        return new RestPagingLoader<>(new RestProxy<>(resourceDelegate), loadConfig);
    }

    protected void preLoad() {

    }

    @Override
    protected void onBind() {
        super.onBind();

        // One handler is registered for each command class in the menu. Each selection creates a
        // fresh instance of that class through the factory. registerHandler ties the registration
        // to the presenter's binding.
        for (final Class<? extends Command> cls : ((View) getView()).getSendCommandMenuItems()) {
            registerHandler(((View) getView()).addSelectionHandler(event -> addEntity(entityClassFactory.create(cls)), cls));
        }
    }


    public CommandGrid getCommandGrid() {
        return ((View) getView()).getCommandGrid();
    }

    @Override
    public void decorateEditorPresenter(CommandEditorPresenter editorPresenter) {
        editorPresenter.setParentEntity(getParentEntity());
    }

    public void filterGridByParentEntity(Object parentEntity) {

        // The reverse VNC command is enabled only when the parent is a Device whose
        // getWsConnected is true. Every other parent disables it.
        if (getParentEntityClass() != Device.class || !((Device)parentEntity).getWsConnected()) {
            ((View) getView()).disableSendCommandMenuItem(StartVncReverseCommand.class);
        } else {
            ((View) getView()).enableSendCommandMenuItem(StartVncReverseCommand.class);
        }

        // The filter is added before every load, so reloads keep it. For a device with id 42 the
        // filter is "deviceId" "=" "42", and an account uses "accountId" instead. Any other parent
        // type gets no filter, only a logged warning, and the load is unfiltered. The filter of an
        // earlier parent is removed first.
        if (parentFilterRegistration != null) {
            parentFilterRegistration.removeHandler();
        }
        registerHandler(parentFilterRegistration = getCommandGrid().getLoader().addBeforeLoadHandler(event -> {
            FilterConfig filter = null;
            if (getParentEntityClass() == Device.class) {
                filter = FilterConfigFactory.createFilterConfig("deviceId", "=", String.valueOf(((Device)parentEntity).getId()), "");
            } else if (getParentEntityClass() == Account.class) {
                filter = FilterConfigFactory.createFilterConfig("accountId", "=", String.valueOf(((Account)parentEntity).getId()), "");
            }
            if (filter != null) {
                ((LoadConfig) event.getLoadConfig()).getFilters().add(filter);
            } else {
                GWT.log("WARNING: type of parentEntity not supported");
            }
        }));

        // Reloads so the parent filter applies immediately.
        reloadData();
    }

    /**
     * The toolbar is rebuilt to hold only the send-command menu button and the delete button.
     */
    static class View extends AbstractGridViewWithUiHandlers<Command, Integer, CommandGrid, CommandGridUiHandlers> {

        TextButton openSendCommandMenuButton;
        CommandGrid commandGrid;
        SendCommandMenu sendCommandMenu;

        @Inject
        public View(final CommandGrid commandGrid,
                    final TextButton openSendCommandMenuButton,
                    final SendCommandMenu sendCommandMenu) {
            super(commandGrid);

            this.openSendCommandMenuButton = openSendCommandMenuButton;
            this.sendCommandMenu = sendCommandMenu;
            // The menu items are filled here, so getSendCommandMenuItems already returns them when
            // onBind runs.
            this.sendCommandMenu.addCommandPresentMenuItems();
            this.commandGrid = commandGrid;

            topToolBar.clear();
            topToolBar.add(this.openSendCommandMenuButton);
            topToolBar.add(deleteButton);

            this.openSendCommandMenuButton.setMenu(this.sendCommandMenu);
        }

        /**
         * Method injection runs after the constructor, so the button is already assigned when the
         * icon is set.
         */
        @Inject
        public void setAdmIconResources(AdmIconResources admIconResources) {
            this.openSendCommandMenuButton.setIcon(admIconResources.command());
        }

        public CommandGrid getCommandGrid() {
            return commandGrid;
        }

        public Set<Class<? extends Command>> getSendCommandMenuItems() {
            return sendCommandMenu.getMenuItems().keySet();
        }

        public void disableSendCommandMenuItem(Class<? extends Command> cls) {
            sendCommandMenu.disableMenuItems(cls);
        }

        public void enableSendCommandMenuItem(Class<? extends Command> cls) {
            sendCommandMenu.enableMenuItems(cls);
        }

        public HandlerRegistration addSelectionHandler(SelectionHandler<Item> handler, Class<? extends Command> cls) {
            return sendCommandMenu.addSelectionHandler(handler, cls);
        }
    }

}
