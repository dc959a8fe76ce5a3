/*
 * Builds the config items page as a headerless ContentPanel. The panel holds a scrolling
 * container, set off by a 10-pixel margin, and puts one save button in its button bar.
 */
package ru.elrinex.middleware.adm.client.application.place.config_items;

import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.core.client.dom.ScrollSupport.ScrollMode;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.container.FlowLayoutContainer;
import com.sencha.gxt.widget.core.client.container.MarginData;
import com.sencha.gxt.widget.core.client.ContentPanel;

import ru.elrinex.middleware.adm.client.application.AdmMessages;

/**
 * The configuration item fields, which ConfigItemsPresenter puts into the container, over a save
 * button.
 */
public class ConfigItemsView extends ViewWithUiHandlers<ConfigItemsUiHandlers> implements ConfigItemsPresenter.MyView {

    /**
     * A public final field, so code outside the view adds items straight into it; auto scroll mode
     * keeps long content reachable inside the panel.
     */
    public final FlowLayoutContainer container = new FlowLayoutContainer();
    /**
     * Public and assigned only in the constructor; its caption is read from the injected
     * AdmMessages bundle.
     */
    public final TextButton saveButton;

    @Inject
    ConfigItemsView(AdmMessages messages) {
        // The button is created here rather than at its declaration because its label needs the
        // injected messages.
        saveButton = new TextButton(messages.configItemsSave());
        container.setScrollMode(ScrollMode.AUTO);
        ContentPanel page = new ContentPanel();
        page.setHeaderVisible(false);
        page.add(container, new MarginData(10));
        page.addButton(saveButton);
        // The panel becomes this view's widget only after it is fully assembled.
        initWidget(page);
    }
}
