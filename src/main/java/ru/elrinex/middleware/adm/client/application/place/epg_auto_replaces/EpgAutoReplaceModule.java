/*
 * Binds the EPG auto replace presenter, its proxy, and its view interface to a nested PageView
 * subclass in GIN.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replaces;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class EpgAutoReplaceModule extends AbstractPresenterModule {

    /**
     * It has no code beyond passing EpgAutoReplacePresenter.SLOT_EPG_AUTO_REPLACE to the PageView
     * constructor.
     */
    static class EpgAutoReplaceView extends PageView<EpgAutoReplaceUiHandlers>
            implements EpgAutoReplacePresenter.MyView {
        EpgAutoReplaceView() {
            super(EpgAutoReplacePresenter.SLOT_EPG_AUTO_REPLACE);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(EpgAutoReplacePresenter.class, EpgAutoReplacePresenter.MyView.class, EpgAutoReplaceView.class,
                EpgAutoReplacePresenter.MyProxy.class);
    }
}
