/*
 * Backs the "tarifs" place, a page in ApplicationPresenter's main slot whose content is a tariff
 * grid presenter. The constructor stores the injected grid and registers this presenter as the
 * view's UI handlers. onBind then puts the grid into SLOT_TARIFS, and the view has to render that
 * slot's content.
 */
package ru.elrinex.middleware.adm.client.application.place.tarifs;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.TarifGridPresenter;

public class TarifsPresenter extends Presenter<TarifsPresenter.MyView, TarifsPresenter.MyProxy> implements TarifsUiHandlers {

    interface MyView extends View, HasUiHandlers<TarifsUiHandlers> {
    }

    /**
     * Requesting the "tarifs" token reveals this page and creates the presenter through the proxy
     * if needed.
     */
    @NameToken("tarifs")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<TarifsPresenter> {
    }

    /**
     * This slot holds at most one presenter, and the tariff grid is the only one assigned to it.
     */
    public static final SingleSlot<TarifGridPresenter>
        SLOT_TARIFS = new SingleSlot<>();

    TarifGridPresenter presenter;

    @Inject
    TarifsPresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            TarifGridPresenter tarifGridPresenter
    ) {
        // ApplicationPresenter.SLOT_MAIN tells the framework where to reveal this page.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        presenter = tarifGridPresenter;
        // This has to come after super, because the view is taken from the parent presenter.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // The grid is attached when the presenter is bound, so revealing the page again does not
        // reinsert it.
        setInSlot(SLOT_TARIFS, presenter);
    }

}
