/*
 * Shows the EPG source grid as a page: the "epg_sources" history token reveals this presenter
 * inside the application's main slot. When the presenter binds, the injected grid presenter is
 * placed in this page's slot. The constructor registers the presenter as the view's UI handler
 * right after the superclass call has attached the view.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_sources;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.EpgSourceGridPresenter;

public class EpgSourcesPresenter extends Presenter<EpgSourcesPresenter.MyView, EpgSourcesPresenter.MyProxy>
        implements EpgSourcesUiHandlers {
    interface MyView extends View, HasUiHandlers<EpgSourcesUiHandlers> {
    }

    /**
     * Child slot for the grid; being a SingleSlot, it holds one presenter at a time.
     */
    public static final SingleSlot<EpgSourceGridPresenter> SLOT_EPG_SOURCE = new SingleSlot<>();

    @ProxyStandard
    @NameToken("epg_sources")
    interface MyProxy extends ProxyPlace<EpgSourcesPresenter> {
    }

    EpgSourceGridPresenter presenter;

    @Inject
    EpgSourcesPresenter(EventBus eventBus, MyView view, MyProxy proxy, EpgSourceGridPresenter epgSourceGridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = epgSourceGridPresenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Filled at bind time, not per reveal, so navigating back to the page reuses the same
        // injected grid.
        setInSlot(SLOT_EPG_SOURCE, presenter);
    }
}
