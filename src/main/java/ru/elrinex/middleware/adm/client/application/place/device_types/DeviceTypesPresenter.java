/*
 * Registers the device types page as a GWTP place whose content is revealed in the application's
 * main slot. The constructor receives the device type grid presenter by injection and registers
 * this presenter as the view's UI handler. Binding then puts that grid into the page's own single
 * slot.
 */
package ru.elrinex.middleware.adm.client.application.place.device_types;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.DeviceTypeGridPresenter;

public class DeviceTypesPresenter extends Presenter<DeviceTypesPresenter.MyView, DeviceTypesPresenter.MyProxy>
		implements DeviceTypesUiHandlers {

	/**
	 * The view must map this same constant to its container, and a SingleSlot holds at most one
	 * grid presenter.
	 */
	public static final SingleSlot<DeviceTypeGridPresenter> SLOT_DEVICE_TYPE = new SingleSlot<DeviceTypeGridPresenter>();

	/**
	 * Held from the constructor until onBind places it in SLOT_DEVICE_TYPE.
	 */
	DeviceTypeGridPresenter presenter;
	
    interface MyView extends View, HasUiHandlers<DeviceTypesUiHandlers> {
    }

	/**
	 * The "device_types" token is this page's history URL, so links and place requests depend on
	 * it.
	 */
	@ProxyStandard
    @NameToken("device_types")
    interface MyProxy extends ProxyPlace<DeviceTypesPresenter> {
    }

    @Inject
    DeviceTypesPresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            DeviceTypeGridPresenter presenter) {
        // Revealing this page puts its view into the application's main slot.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        // This must come after super, because getView only returns the view once super has stored
        // it.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
    	// onBind runs once per binding, so the grid is put in its slot a single time.
    	setInSlot(SLOT_DEVICE_TYPE, presenter);
    }

}
