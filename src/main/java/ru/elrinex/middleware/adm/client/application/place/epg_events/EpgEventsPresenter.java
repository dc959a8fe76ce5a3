/*
 * Defines the EPG events page as a GWTP place that is revealed in the application's main slot. Its
 * construction takes the injected event grid presenter and makes this presenter the view's UI
 * handler. Binding then inserts that grid into the page's single slot.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_events;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.NameToken;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;
import com.gwtplatform.mvp.client.proxy.ProxyPlace;

import ru.elrinex.middleware.adm.client.application.ApplicationPresenter;
import ru.elrinex.middleware.adm.client.application.widget.grid.EpgEventPresenter;

public class EpgEventsPresenter extends Presenter<EpgEventsPresenter.MyView, EpgEventsPresenter.MyProxy>
		implements EpgEventsUiHandlers {

	/**
	 * The view must bind this same slot object, since the event grid is shown only there.
	 */
	public static final SingleSlot<EpgEventPresenter> SLOT_EPG_ITEMS = new SingleSlot<EpgEventPresenter>();

	/**
	 * Kept from the constructor until onBind places it in SLOT_EPG_ITEMS.
	 */
	EpgEventPresenter presenter;
	
    interface MyView extends View, HasUiHandlers<EpgEventsUiHandlers> {
    }

	/**
	 * Renaming the "epg_events" token changes this page's history URL, so links and place requests
	 * that use the old name stop matching.
	 */
	@ProxyStandard
    @NameToken("epg_events")
    interface MyProxy extends ProxyPlace<EpgEventsPresenter> {
    }

    @Inject
    EpgEventsPresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            EpgEventPresenter presenter) {
        // The setUiHandlers call below must come after super, because the view is stored there.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
    	// onBind runs once per binding, so the grid is set here only once.
    	setInSlot(SLOT_EPG_ITEMS, presenter);
    }

}
