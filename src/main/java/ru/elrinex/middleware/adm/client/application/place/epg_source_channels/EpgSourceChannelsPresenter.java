/*
 * Shows the EPG source channel grid as a page: navigating to the "epg_source_channels" history
 * token reveals this presenter in the application's main slot. When the presenter binds, the
 * injected grid presenter is placed into this page's own slot. The constructor passes this
 * presenter to the view as its UI handler, so the view can send events to it from the start.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_source_channels;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.EpgSourceChannelGridPresenter;

public class EpgSourceChannelsPresenter extends Presenter<EpgSourceChannelsPresenter.MyView, EpgSourceChannelsPresenter.MyProxy>
        implements EpgSourceChannelsUiHandlers {
    interface MyView extends View, HasUiHandlers<EpgSourceChannelsUiHandlers> {
    }

    /**
     * Slot in this page's view that holds the grid presenter; as a SingleSlot it keeps at most one
     * child, so setting it again replaces the current one.
     */
    public static final SingleSlot<EpgSourceChannelGridPresenter> SLOT_EPG_SOURCE_CHANNEL = new SingleSlot<>();

    @ProxyStandard
    @NameToken("epg_source_channels")
    interface MyProxy extends ProxyPlace<EpgSourceChannelsPresenter> {
    }

    EpgSourceChannelGridPresenter presenter;

    @Inject
    EpgSourceChannelsPresenter(EventBus eventBus, MyView view, MyProxy proxy, EpgSourceChannelGridPresenter epgSourceChannelGridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = epgSourceChannelGridPresenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Done at bind time rather than on every reveal, so the grid is inserted once instead of
        // on each visit.
        setInSlot(SLOT_EPG_SOURCE_CHANNEL, presenter);
    }
}
