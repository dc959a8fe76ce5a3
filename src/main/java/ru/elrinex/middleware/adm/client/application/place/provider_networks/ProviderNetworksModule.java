/*
 * Binds the provider networks presenter, its proxy, and its view interface to the nested view
 * class in GIN.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_networks;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class ProviderNetworksModule extends AbstractPresenterModule {

    /**
     * Inherits everything from PageView and only supplies
     * ProviderNetworksPresenter.SLOT_PROVIDER_NETWORK at construction.
     */
    static class ProviderNetworksView extends PageView<ProviderNetworksUiHandlers>
            implements ProviderNetworksPresenter.MyView {
        ProviderNetworksView() {
            super(ProviderNetworksPresenter.SLOT_PROVIDER_NETWORK);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(ProviderNetworksPresenter.class, ProviderNetworksPresenter.MyView.class,
                ProviderNetworksView.class, ProviderNetworksPresenter.MyProxy.class);
    }
}
