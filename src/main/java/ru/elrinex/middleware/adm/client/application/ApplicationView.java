/*
 * UiBinder builds the layout. The constructor then binds the presenter's menu and main slots to
 * the two containers, so content set in a slot appears in its container. The logout button's
 * selection is passed on to the presenter's handlers.
 */
package ru.elrinex.middleware.adm.client.application;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.SimpleContainer;
import com.sencha.gxt.widget.core.client.container.Viewport;
import com.sencha.gxt.widget.core.client.event.SelectEvent;

/**
 * Whole-window layout: title bar with the logout button, main menu on the left, pages in the
 * center.
 */
public class ApplicationView extends ViewWithUiHandlers<ApplicationUiHandlers> implements ApplicationPresenter.MyView {

    interface Binder extends UiBinder<Widget, ApplicationView> {
    }

    @UiField
    SimpleContainer menuContainer;

    @UiField
    SimpleContainer mainContainer;

    @Inject
    ApplicationView(Binder binder) {
        initWidget(binder.createAndBindUi(this));
        // Binding needs the containers, which createAndBindUi has just filled in.
        bindSlot(ApplicationPresenter.SLOT_MAIN_MENU, menuContainer);
        bindSlot(ApplicationPresenter.SLOT_MAIN, mainContainer);
    }

    @UiHandler("logoutButton")
    void onLogout(SelectEvent event) {
        getUiHandlers().logout();
    }

    /**
     * A container lays out only its own children, so the main container sizes a newly put page
     * itself, once the current event is handled.
     */
    @Override
    public void setInSlot(Object slot, IsWidget content) {
        super.setInSlot(slot, content);
        // Runs for every slot, the menu's included, but always re-lays only the main container.
        Scheduler.get().scheduleFinally(mainContainer::forceLayout);
    }

    /**
     * The layout is redone: made while hidden, it has no sizes.
     */
    @Override
    public void show() {
        asWidget().setVisible(true);
        ((Viewport) asWidget()).forceLayout();
    }

    @Override
    public void hide() {
        // Only hides the widget; show redoes the layout when it becomes visible again.
        asWidget().setVisible(false);
    }
}
