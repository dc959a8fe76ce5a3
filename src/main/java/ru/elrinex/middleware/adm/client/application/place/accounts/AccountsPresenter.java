/*
 * Serves the accounts place. The history token accounts reveals this presenter inside
 * ApplicationPresenter's main slot, and the presenter nests the injected AccountGridPresenter in
 * its own slot. Navigation runs from the proxy, to this presenter, to the parent slot, and the
 * grid presenter handles the data display.
 */
package ru.elrinex.middleware.adm.client.application.place.accounts;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.AccountGridPresenter;

public class AccountsPresenter extends Presenter<AccountsPresenter.MyView, AccountsPresenter.MyProxy> implements AccountsUiHandlers {

    AccountGridPresenter presenter;
    public final static SingleSlot<AccountGridPresenter> SLOT_ACCOUNT = new SingleSlot<>();

    @Inject
    AccountsPresenter(final EventBus eventBus, final MyView view, final MyProxy proxy, AccountGridPresenter presenter){
        // Passing SLOT_MAIN means that revealing this place inserts its view into the parent
        // application layout.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @NameToken("accounts")
    @ProxyStandard
    @SuppressWarnings("unused")
    interface MyProxy extends ProxyPlace<AccountsPresenter> {
    }

    @SuppressWarnings("unused")
    interface MyView extends View, HasUiHandlers<AccountsUiHandlers> {
    }

    @Override
    protected void onBind() {
        // This is done in onBind rather than on each reveal, so the grid is set only once in the
        // presenter's lifetime.
        setInSlot(SLOT_ACCOUNT, presenter);
    }

}
