/*
 * Shows the CAS server grid under the cas_servers history token. Revealing the token places this
 * presenter in the application's main slot. The injected CasServerGridPresenter is then nested in
 * CAS_SERVERS_SLOT, and view events return through the CasServerUiHandlers implemented here.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_servers;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.CasServerGridPresenter;

public class CasServerPresenter extends Presenter<CasServerPresenter.MyView, CasServerPresenter.MyProxy> implements CasServerUiHandlers {
    CasServerGridPresenter presenter;
    /**
     * Unlike the other place presenters, this slot's name ends in SLOT. Being a SingleSlot, it
     * holds one grid presenter, and setting another replaces it.
     */
    public final static SingleSlot<CasServerGridPresenter> CAS_SERVERS_SLOT = new SingleSlot<>();

    @Inject
    CasServerPresenter(final EventBus eventBus, final MyView view, final MyProxy proxy, CasServerGridPresenter presenter){
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        // Hands the view this presenter as its handler. Callbacks from the view are routed to the
        // CasServerUiHandlers methods on this class.
        getView().setUiHandlers(this);
    }

    @NameToken("cas_servers")
    @ProxyStandard
    @SuppressWarnings("unused")
    interface MyProxy extends ProxyPlace<CasServerPresenter> {
    }

    @SuppressWarnings("unused")
    interface MyView extends View, HasUiHandlers<CasServerUiHandlers> {
    }

    @Override
    protected void onBind() {
        // Set once during binding, so later reveals of cas_servers reuse the grid already in the
        // slot.
        setInSlot(CAS_SERVERS_SLOT, presenter);
    }

}
