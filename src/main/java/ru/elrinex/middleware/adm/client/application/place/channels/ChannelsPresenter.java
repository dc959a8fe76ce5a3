/*
 * Registers a page under the "channels" history token that appears in the application's main slot
 * when revealed. Its content is the injected channel grid presenter. The constructor stores the
 * grid presenter, and onBind nests it in the page's own single slot, so the grid is displayed
 * without any work at reveal time.
 */
package ru.elrinex.middleware.adm.client.application.place.channels;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.ChannelGridPresenter;

public class ChannelsPresenter
        extends Presenter<ChannelsPresenter.MyView, ChannelsPresenter.MyProxy> implements ChannelsUiHandlers {

    @ProxyStandard
    @NameToken("channels")
    interface MyProxy extends ProxyPlace<ChannelsPresenter> {
    }

    interface MyView extends View, HasUiHandlers<ChannelsUiHandlers> {
    }

    /**
     * Holds one channel grid presenter at a time; the view decides where its content is drawn.
     */
    public static final SingleSlot<ChannelGridPresenter> SLOT_CHANNEL = new SingleSlot<>();
    private ChannelGridPresenter channelGridWidgetPresenter;

    @Inject
    ChannelsPresenter(EventBus eventBus,
                      MyView view,
                      MyProxy proxy,
                      ChannelGridPresenter channelGridWidgetPresenter) {
        // Revealing this place puts its view into the application presenter's main slot.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.channelGridWidgetPresenter = channelGridWidgetPresenter;
        // Makes this presenter the receiver of the view's UI events.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Done at binding, which precedes the first reveal, so the grid is already nested when the
        // page is shown.
        setInSlot(SLOT_CHANNEL, channelGridWidgetPresenter);
    }
}
