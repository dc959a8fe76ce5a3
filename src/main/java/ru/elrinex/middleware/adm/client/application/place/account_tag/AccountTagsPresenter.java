/*
 * Displays the account tag grid as its own navigable place. Revealing the history token
 * account_tags puts this presenter in the application's main slot, and this presenter nests the
 * injected AccountTagGridPresenter in its own slot. The constructor connects the view to this
 * presenter, and the grid is placed once, when the presenter is bound.
 */
package ru.elrinex.middleware.adm.client.application.place.account_tag;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.AccountTagGridPresenter;

public class AccountTagsPresenter extends Presenter<AccountTagsPresenter.MyView, AccountTagsPresenter.MyProxy> implements AccountTagsUiHandlers {

    AccountTagGridPresenter presenter;
    /**
     * A single slot holds at most one presenter, so setting another one replaces the current grid.
     */
    public static final SingleSlot<AccountTagGridPresenter> SLOT_ACCOUNT_TAG = new SingleSlot<>();

    @Inject
    AccountTagsPresenter(final EventBus eventBus, final MyView view, final MyProxy proxy, AccountTagGridPresenter presenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @NameToken("account_tags")
    @ProxyStandard
    @SuppressWarnings("unused")
    interface MyProxy extends ProxyPlace<AccountTagsPresenter> {
    }

    @SuppressWarnings("unused")
    interface MyView extends View, HasUiHandlers<AccountTagsUiHandlers> {
    }

    @Override
    protected void onBind() {
        // onBind runs once after binding, so the grid is set a single time and stays in place
        // across later reveals of this place.
        setInSlot(SLOT_ACCOUNT_TAG, presenter);
    }
}
