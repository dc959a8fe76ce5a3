/*
 * Defines the "tarif_tags" page, which sits in the application's main slot and hosts a tariff-tag
 * grid presenter. Injection provides the grid together with the event bus, view and proxy. The
 * grid is kept for onBind, which sets it into SLOT_TARIF_TAGS. The view is handed this presenter
 * as its UI handler object.
 */
package ru.elrinex.middleware.adm.client.application.place.tarif_tags;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.TarifTagGridPresenter;

public class TarifTagsPresenter extends Presenter<TarifTagsPresenter.MyView, TarifTagsPresenter.MyProxy> implements TarifTagsUiHandlers {

    /**
     * Widgets in the view reach this presenter through the TarifTagsUiHandlers reference given to
     * setUiHandlers.
     */
    interface MyView extends View, HasUiHandlers<TarifTagsUiHandlers> {
    }

    /**
     * The "tarif_tags" history token maps to this presenter through the generated standard proxy.
     */
    @NameToken("tarif_tags")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<TarifTagsPresenter> {
    }

    /**
     * This is the child slot the view fills with the grid. Setting a single slot again replaces
     * whatever was there before.
     */
    public static final SingleSlot<TarifTagGridPresenter>
        SLOT_TARIF_TAGS = new SingleSlot<>();

    TarifTagGridPresenter presenter;

    @Inject
    TarifTagsPresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            TarifTagGridPresenter tarifTagGridPresenter
    ) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        presenter = tarifTagGridPresenter;
        // getView() is only usable after the parent constructor has stored the view, which is why
        // this line follows super.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // This happens during binding, so the grid is in place before any later reveal of the
        // page.
        setInSlot(SLOT_TARIF_TAGS, presenter);
    }

}
