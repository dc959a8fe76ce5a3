/*
 * Exposes the CAS configuration grid as the cas_configs place. Navigating to that token reveals
 * this presenter into ApplicationPresenter.SLOT_MAIN, and the injected CasConfigGridPresenter
 * fills SLOT_CAS_CONFIG. The view receives this presenter as its handler, so view actions flow
 * back through CasConfigUiHandlers.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_configs;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.CasConfigGridPresenter;

public class CasConfigPresenter extends Presenter<CasConfigPresenter.MyView, CasConfigPresenter.MyProxy> implements CasConfigUiHandlers {
    CasConfigGridPresenter presenter;
    public final static SingleSlot<CasConfigGridPresenter> SLOT_CAS_CONFIG = new SingleSlot<>();

    @Inject
    CasConfigPresenter(final EventBus eventBus, final MyView view, final MyProxy proxy, CasConfigGridPresenter presenter){
        // The parent slot argument decides where this place appears, which here is the main
        // content area of the application presenter.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    /**
     * With a standard proxy this presenter is not code split. The name token is the fragment that
     * reveals the place.
     */
    @ProxyStandard
    @NameToken("cas_configs")
    @SuppressWarnings("unused")
    interface MyProxy extends ProxyPlace<CasConfigPresenter> {
    }

    @SuppressWarnings("unused")
    interface MyView extends View, HasUiHandlers<CasConfigUiHandlers> {
    }

    @Override
    protected void onBind() {
        // Runs once after binding, so the grid presenter stays nested for the whole life of this
        // presenter.
        setInSlot(SLOT_CAS_CONFIG, presenter);
    }

}
