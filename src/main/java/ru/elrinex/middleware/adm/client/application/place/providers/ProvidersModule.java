/*
 * Registers the providers page with GIN by binding its presenter, its proxy, and its view
 * interface to the nested view.
 */
package ru.elrinex.middleware.adm.client.application.place.providers;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class ProvidersModule extends AbstractPresenterModule {

    /**
     * It has no members beyond a constructor passing ProvidersPresenter.SLOT_PROVIDER to PageView.
     */
    static class ProvidersView extends PageView<ProvidersUiHandlers> implements ProvidersPresenter.MyView {
        ProvidersView() {
            super(ProvidersPresenter.SLOT_PROVIDER);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(ProvidersPresenter.class, ProvidersPresenter.MyView.class, ProvidersView.class,
                ProvidersPresenter.MyProxy.class);
    }
}
