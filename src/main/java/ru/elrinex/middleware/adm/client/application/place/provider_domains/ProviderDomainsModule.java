/*
 * Registers the provider domains page with GIN: the presenter, its proxy, and its view interface
 * bound to a PageView subclass.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_domains;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class ProviderDomainsModule extends AbstractPresenterModule {

    /**
     * The constructor is its only code; it passes ProviderDomainsPresenter.SLOT_PROVIDER_DOMAIN to
     * PageView.
     */
    static class ProviderDomainsView extends PageView<ProviderDomainsUiHandlers>
            implements ProviderDomainsPresenter.MyView {
        ProviderDomainsView() {
            super(ProviderDomainsPresenter.SLOT_PROVIDER_DOMAIN);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(ProviderDomainsPresenter.class, ProviderDomainsPresenter.MyView.class, ProviderDomainsView.class,
                ProviderDomainsPresenter.MyProxy.class);
    }
}
