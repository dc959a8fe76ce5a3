/*
 * Presents the age group grid as the place named age_groups. The proxy reveals this presenter into
 * the application's main slot. The presenter then owns the injected AgeGroupGridPresenter and
 * places it in SLOT_AGE_GROUP when bound, so the grid comes with the page from the first reveal
 * onward.
 */
package ru.elrinex.middleware.adm.client.application.place.age_groups;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.AgeGroupGridPresenter;

public class AgeGroupsPresenter extends Presenter<AgeGroupsPresenter.MyView, AgeGroupsPresenter.MyProxy> implements AgeGroupsUiHandlers {
    AgeGroupGridPresenter presenter;
    /**
     * A single slot, so only one age group grid can occupy it. Setting a new presenter here
     * replaces the old one.
     */
    public final static SingleSlot<AgeGroupGridPresenter> SLOT_AGE_GROUP = new SingleSlot<>();

    @Inject
    AgeGroupsPresenter(final EventBus eventBus, final MyView view, final MyProxy proxy, AgeGroupGridPresenter presenter){
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        // Registers this presenter as the view's UI handler, so calls coming from the view land in
        // the AgeGroupsUiHandlers methods.
        getView().setUiHandlers(this);
    }

    @NameToken("age_groups")
    @ProxyStandard
    @SuppressWarnings("unused")
    interface MyProxy extends ProxyPlace<AgeGroupsPresenter> {
    }

    @SuppressWarnings("unused")
    interface MyView extends View, HasUiHandlers<AgeGroupsUiHandlers> {
    }

    @Override
    protected void onBind() {
        // The nesting happens once at bind time, not on every navigation to age_groups.
        setInSlot(SLOT_AGE_GROUP, presenter);
    }

}
