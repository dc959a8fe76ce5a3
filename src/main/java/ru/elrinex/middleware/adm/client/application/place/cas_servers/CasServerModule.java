/*
 * Registers the CAS servers page with GIN: the presenter, its view interface mapped to the nested
 * view, and its proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_servers;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class CasServerModule extends AbstractPresenterModule {

    /**
     * All behaviour comes from PageView; the constructor only passes it the presenter's
     * CAS_SERVERS_SLOT constant.
     */
    static class CasServerView extends PageView<CasServerUiHandlers> implements CasServerPresenter.MyView {
        CasServerView() {
            super(CasServerPresenter.CAS_SERVERS_SLOT);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(CasServerPresenter.class, CasServerPresenter.MyView.class, CasServerView.class,
                CasServerPresenter.MyProxy.class);
    }
}
