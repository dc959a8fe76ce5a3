/*
 * A generic page view. The UiBinder layout is built per view, and the subclass constructor passes
 * the single slot its presenter fills, which is then bound to the layout's container.
 */
package ru.elrinex.middleware.adm.client.application.place;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.gwtplatform.mvp.client.UiHandlers;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.gwtplatform.mvp.client.presenter.slots.IsSingleSlot;
import com.sencha.gxt.widget.core.client.container.SimpleContainer;

/**
 * View of a page showing one presenter widget: the page's slot is bound to the container of
 * PageView.ui.xml.
 */
public class PageView<U extends UiHandlers> extends ViewWithUiHandlers<U> {

    interface Binder extends UiBinder<Widget, PageView<?>> {
    }

    /**
     * One binder serves every subclass, since they all share one layout.
     */
    private static final Binder BINDER = GWT.create(Binder.class);

    @UiField
    SimpleContainer container;

    protected PageView(IsSingleSlot<?> slot) {
        initWidget(BINDER.createAndBindUi(this));
        // createAndBindUi sets the container field, so the slot can be bound only after it.
        bindSlot(slot, container);
    }
}
