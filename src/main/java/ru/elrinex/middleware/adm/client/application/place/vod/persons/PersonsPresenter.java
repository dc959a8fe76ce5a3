/*
 * Handles the "persons" place: the page is revealed in the main application slot and shows an
 * injected person grid presenter in its own single slot. The constructor stores the grid and makes
 * this presenter the view's UI handler target. onBind then fills SLOT_PERSON with the grid, and
 * the view has to render that slot's content.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.persons;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.vod.PersonGridPresenter;

public class PersonsPresenter extends Presenter<PersonsPresenter.MyView, PersonsPresenter.MyProxy> implements PersonsUiHandlers {

    interface MyView extends View, HasUiHandlers<PersonsUiHandlers> {
    }

    /**
     * The "persons" token makes the page addressable in browser history through the generated
     * proxy.
     */
    @NameToken("persons")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<PersonsPresenter> {
    }

    /**
     * The view shows whichever single presenter is set here, and assigning it again replaces the
     * previous one.
     */
    public static final SingleSlot<PersonGridPresenter>
        SLOT_PERSON = new SingleSlot<>();

    PersonGridPresenter presenter;

    @Inject
    PersonsPresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            PersonGridPresenter personGridPresenter
    ) {
        // SLOT_MAIN is the parent slot this page occupies when revealed.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        presenter = personGridPresenter;
        // This call has to follow super, since the view is only stored there.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // This runs when the presenter is bound, so the grid is placed once and kept for later
        // reveals.
        setInSlot(SLOT_PERSON, presenter);
    }

}
