/*
 * GIN bindings of the account tags page: its presenter and proxy, and a view that is a PageView
 * bound to the presenter's account tag slot.
 */
package ru.elrinex.middleware.adm.client.application.place.account_tag;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class AccountTagsModule extends AbstractPresenterModule {

    static class AccountTagsView extends PageView<AccountTagsUiHandlers> implements AccountTagsPresenter.MyView {
        /**
         * Takes no arguments, so it needs no injected dependencies; it only names the slot.
         */
        AccountTagsView() {
            super(AccountTagsPresenter.SLOT_ACCOUNT_TAG);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(AccountTagsPresenter.class, AccountTagsPresenter.MyView.class, AccountTagsView.class,
                AccountTagsPresenter.MyProxy.class);
    }
}
