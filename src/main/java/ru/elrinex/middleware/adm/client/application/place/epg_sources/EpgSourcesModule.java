/*
 * Binds the EPG sources presenter, its proxy, and its view interface to the nested view class in
 * GIN.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_sources;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class EpgSourcesModule extends AbstractPresenterModule {

    /**
     * Adds no members; it supplies EpgSourcesPresenter.SLOT_EPG_SOURCE to the PageView constructor
     * and inherits the rest.
     */
    static class EpgSourcesView extends PageView<EpgSourcesUiHandlers> implements EpgSourcesPresenter.MyView {
        EpgSourcesView() {
            super(EpgSourcesPresenter.SLOT_EPG_SOURCE);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(EpgSourcesPresenter.class, EpgSourcesPresenter.MyView.class, EpgSourcesView.class,
                EpgSourcesPresenter.MyProxy.class);
    }
}
