/*
 * Wires the provisioning schemes page into GIN, binding its presenter, its proxy, and its view
 * interface to the nested view class.
 */
package ru.elrinex.middleware.adm.client.application.place.provisioning.provisoning_scheme;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class ProvisioningSchemesModule extends AbstractPresenterModule {

    /**
     * Contains nothing but a constructor giving PageView
     * ProvisioningSchemesPresenter.SLOT_PROVISIONING_SCHEMES; everything else comes from PageView.
     */
    static class ProvisioningSchemesView extends PageView<ProvisioningSchemesUiHandlers>
            implements ProvisioningSchemesPresenter.MyView {
        ProvisioningSchemesView() {
            super(ProvisioningSchemesPresenter.SLOT_PROVISIONING_SCHEMES);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(ProvisioningSchemesPresenter.class, ProvisioningSchemesPresenter.MyView.class,
                ProvisioningSchemesView.class, ProvisioningSchemesPresenter.MyProxy.class);
    }
}
