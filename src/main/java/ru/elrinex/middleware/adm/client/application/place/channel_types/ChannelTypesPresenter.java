/*
 * Registers a page under the "channel_types" history token and shows it in the application's main
 * slot when revealed. The page's only content is the injected channel-type grid presenter. The
 * constructor keeps the grid presenter in a field, and binding places it into this page's single
 * slot.
 */
package ru.elrinex.middleware.adm.client.application.place.channel_types;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.ChannelTypeGridPresenter;

public class ChannelTypesPresenter
        extends Presenter<ChannelTypesPresenter.MyView, ChannelTypesPresenter.MyProxy> implements ChannelTypesUiHandlers {

    @ProxyStandard
    @NameToken("channel_types")
    interface MyProxy extends ProxyPlace<ChannelTypesPresenter> {
    }

    interface MyView extends View, HasUiHandlers<ChannelTypesUiHandlers> {
    }

    /**
     * Slot in this page's view for the nested grid presenter; a single slot holds one presenter at
     * a time, so setting it again replaces what was there.
     */
    public static final SingleSlot<ChannelTypeGridPresenter> SLOT_CHANNEL_TYPE = new SingleSlot<>();

    ChannelTypeGridPresenter presenter;

    @Inject
    ChannelTypesPresenter(EventBus eventBus,
                          MyView view,
                          MyProxy proxy,
                          ChannelTypeGridPresenter channelTypeGridWidgetPresenter) {
        // Passing SLOT_MAIN makes revealing this place insert its view into the main area of the
        // application presenter.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        presenter = channelTypeGridWidgetPresenter;
        // The view gets this presenter as its handler so that its user actions call back here.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Binding runs before the first reveal, so the grid is already in place when the page
        // first appears.
        setInSlot(SLOT_CHANNEL_TYPE, presenter);
    }
}
