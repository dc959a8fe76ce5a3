/*
 * GIN bindings of the admins page: presenter, proxy, and a PageView bound to the admin slot.
 */
package ru.elrinex.middleware.adm.client.application.place.admins;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class AdminsModule extends AbstractPresenterModule {

    static class AdminsView extends PageView<AdminsUiHandlers> implements AdminsPresenter.MyView {
        /**
         * Needs no injected arguments; it only names the slot to bind.
         */
        AdminsView() {
            super(AdminsPresenter.SLOT_ADMIN);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(AdminsPresenter.class, AdminsPresenter.MyView.class, AdminsView.class,
                AdminsPresenter.MyProxy.class);
    }
}
