/*
 * Registers the right holder contracts page with GIN: its presenter, its proxy, and its view
 * interface mapped to the nested PageView subclass.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holder_contracts;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class RightHolderContractModule extends AbstractPresenterModule {

    /**
     * The constructor is its only code; it passes
     * RightHolderContractPresenter.SLOT_RIGHT_HOLDER_CONTRACT to PageView and inherits the rest.
     */
    static class RightHolderContractView extends PageView<RightHolderContractUiHandlers>
            implements RightHolderContractPresenter.MyView {
        RightHolderContractView() {
            super(RightHolderContractPresenter.SLOT_RIGHT_HOLDER_CONTRACT);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(RightHolderContractPresenter.class, RightHolderContractPresenter.MyView.class,
                RightHolderContractView.class, RightHolderContractPresenter.MyProxy.class);
    }
}
