/*
 * Registers the "device_stat_channel" history token as a page that is revealed in the
 * application's main slot. The page hosts the injected device-stat-channel grid presenter. The
 * constructor saves the grid presenter in a field, and when the presenter is bound it is placed in
 * this page's own single slot. The view gets this presenter as its UI handler.
 */
package ru.elrinex.middleware.adm.client.application.place.device_stat_channel;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.DeviceStatChannelGridPresenter;

public class DeviceStatChannelPresenter
        extends Presenter<DeviceStatChannelPresenter.MyView, DeviceStatChannelPresenter.MyProxy> implements DeviceStatChannelUiHandlers {

    @ProxyStandard
    @NameToken("device_stat_channel")
    interface MyProxy extends ProxyPlace<DeviceStatChannelPresenter> {
    }

    interface MyView extends View, HasUiHandlers<DeviceStatChannelUiHandlers> {
    }

    /**
     * Single-occupancy slot for the nested grid; a new setInSlot call would replace the current
     * grid.
     */
    public static final SingleSlot<DeviceStatChannelGridPresenter> SLOT_DEVICE_STAT_CHANNEL = new SingleSlot<>();

    DeviceStatChannelGridPresenter presenter;

    @Inject
    DeviceStatChannelPresenter(EventBus eventBus,
                               MyView view,
                               MyProxy proxy,
                               DeviceStatChannelGridPresenter deviceStatChannelGridPresenter) {
        // The main slot of the application presenter is where this view is inserted on reveal.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        presenter = deviceStatChannelGridPresenter;
        // Wires view events back to this presenter.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
       // Binding happens before the first reveal, so the grid is already nested when the page
       // first shows.
       setInSlot(SLOT_DEVICE_STAT_CHANNEL, presenter);
    }
}
