/*
 * Wires the EPG source channels page into GIN by binding its presenter, its proxy, and its view
 * interface to a PageView subclass.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_source_channels;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class EpgSourceChannelsModule extends AbstractPresenterModule {

    /**
     * The only code here is the constructor, which passes
     * EpgSourceChannelsPresenter.SLOT_EPG_SOURCE_CHANNEL to PageView.
     */
    static class EpgSourceChannelsView extends PageView<EpgSourceChannelsUiHandlers>
            implements EpgSourceChannelsPresenter.MyView {
        EpgSourceChannelsView() {
            super(EpgSourceChannelsPresenter.SLOT_EPG_SOURCE_CHANNEL);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(EpgSourceChannelsPresenter.class, EpgSourceChannelsPresenter.MyView.class,
                EpgSourceChannelsView.class, EpgSourceChannelsPresenter.MyProxy.class);
    }
}
