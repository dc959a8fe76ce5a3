/*
 * Shows a device grid as the page reached through the "devices" history token. GWTP injects the
 * presenter and its grid, the constructor registers this presenter as its view's UI handler, and
 * binding places the grid into this page's single slot. Revealing the page puts its view into the
 * application's main slot.
 */
package ru.elrinex.middleware.adm.client.application.place.devices;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.DeviceGridPresenter;

public class DevicesPresenter extends Presenter<DevicesPresenter.MyView, DevicesPresenter.MyProxy>
		implements DevicesUiHandlers {

	/**
	 * Holds at most one child presenter, so setting the grid replaces anything already there.
	 */
	public static final SingleSlot<DeviceGridPresenter> SLOT_DEVICE = new SingleSlot<DeviceGridPresenter>();

	DeviceGridPresenter presenter;
	
    interface MyView extends View, HasUiHandlers<DevicesUiHandlers> {
    }

	@ProxyStandard
    @NameToken("devices")
    interface MyProxy extends ProxyPlace<DevicesPresenter> {
    }

    @Inject
    DevicesPresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            DeviceGridPresenter presenter) {
        // SLOT_MAIN makes revealing this place insert its view into the application presenter's
        // main slot.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
    	// onBind runs when the presenter is bound, so the grid is set in the slot then, not on
    	// each reveal.
    	setInSlot(SLOT_DEVICE, presenter);
    }

}
