/*
 * Hosts the admin grid as a place reached through the admins history token. When the place is
 * revealed, this presenter sits in ApplicationPresenter's main slot and shows the injected
 * AdminGridPresenter in SLOT_ADMIN. The view calls back through AdminsUiHandlers, which this class
 * implements.
 */
package ru.elrinex.middleware.adm.client.application.place.admins;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.AdminGridPresenter;

public class AdminsPresenter extends Presenter<AdminsPresenter.MyView, AdminsPresenter.MyProxy> implements AdminsUiHandlers {
    AdminGridPresenter presenter;
    public final static SingleSlot<AdminGridPresenter> SLOT_ADMIN = new SingleSlot<>();

    @Inject
    AdminsPresenter(final EventBus eventBus, final MyView view, final MyProxy proxy, AdminGridPresenter presenter){
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        // Hands the view this presenter as its handler, so events raised in the view reach the
        // AdminsUiHandlers methods here.
        getView().setUiHandlers(this);
    }

    /**
     * With a standard proxy the presenter is bundled with the main code rather than split off. The
     * admins token in the URL fragment selects this place.
     */
    @NameToken("admins")
    @ProxyStandard
    @SuppressWarnings("unused")
    interface MyProxy extends ProxyPlace<AdminsPresenter> {
    }

    @SuppressWarnings("unused")
    interface MyView extends View, HasUiHandlers<AdminsUiHandlers> {
    }

    @Override
    protected void onBind() {
        setInSlot(SLOT_ADMIN, presenter);
    }

}
