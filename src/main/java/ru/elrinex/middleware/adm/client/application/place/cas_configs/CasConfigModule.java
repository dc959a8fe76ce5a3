/*
 * Registers the CAS config page with GIN by binding its presenter, its view interface and its
 * proxy to a view class built on the shared PageView.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_configs;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class CasConfigModule extends AbstractPresenterModule {

    /**
     * Adds no members of its own; its only job is to hand CasConfigPresenter.SLOT_CAS_CONFIG to
     * the PageView constructor.
     */
    static class CasConfigView extends PageView<CasConfigUiHandlers> implements CasConfigPresenter.MyView {
        CasConfigView() {
            super(CasConfigPresenter.SLOT_CAS_CONFIG);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(CasConfigPresenter.class, CasConfigPresenter.MyView.class, CasConfigView.class,
                CasConfigPresenter.MyProxy.class);
    }
}
