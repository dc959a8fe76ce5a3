/*
 * Provides the "person_roles" page, shown in ApplicationPresenter's main slot, with a person-role
 * grid presenter embedded in its only slot. Guice injects the grid with the event bus, view and
 * proxy. The constructor keeps the grid and gives the view this presenter as its handlers, and
 * onBind puts the grid into SLOT_PERSON_ROLES.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.person_role;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.vod.PersonRoleGridPresenter;

public class PersonRolesPresenter extends Presenter<PersonRolesPresenter.MyView, PersonRolesPresenter.MyProxy> implements PersonRolesUiHandlers {

    /**
     * PersonRolesUiHandlers is the callback type the view receives through setUiHandlers.
     */
    interface MyView extends View, HasUiHandlers<PersonRolesUiHandlers> {
    }

    /**
     * Navigating to "person_roles" reveals this page, and the standard proxy creates the presenter
     * on demand.
     */
    @NameToken("person_roles")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<PersonRolesPresenter> {
    }

    /**
     * A SingleSlot keeps one child presenter at a time, and here it holds only the role grid.
     */
    public static final SingleSlot<PersonRoleGridPresenter>
        SLOT_PERSON_ROLES = new SingleSlot<>();

    PersonRoleGridPresenter presenter;

    @Inject
    PersonRolesPresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            PersonRoleGridPresenter personRoleGridPresenter
    ) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        presenter = personRoleGridPresenter;
        // This relies on getView(), which returns the view that was passed to super just before.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // The grid is inserted once, during binding, instead of being set again on every reveal.
        setInSlot(SLOT_PERSON_ROLES, presenter);
    }

}
