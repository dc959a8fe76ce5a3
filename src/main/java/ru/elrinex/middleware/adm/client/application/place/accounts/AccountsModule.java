/*
 * GIN bindings of the accounts page: presenter, proxy, and a PageView bound to the presenter's
 * account slot.
 */
package ru.elrinex.middleware.adm.client.application.place.accounts;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class AccountsModule extends AbstractPresenterModule {

    static class AccountsView extends PageView<AccountsUiHandlers> implements AccountsPresenter.MyView {
        /**
         * Needs no injected arguments; it only names the slot to bind.
         */
        AccountsView() {
            super(AccountsPresenter.SLOT_ACCOUNT);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(AccountsPresenter.class, AccountsPresenter.MyView.class, AccountsView.class,
                AccountsPresenter.MyProxy.class);
    }
}
