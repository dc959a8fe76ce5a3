/*
 * Binds the tarifs presenter, its proxy, and its view interface to the nested PageView subclass in
 * GIN.
 */
package ru.elrinex.middleware.adm.client.application.place.tarifs;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class TarifsModule extends AbstractPresenterModule {

    /**
     * Its only code hands TarifsPresenter.SLOT_TARIFS to the PageView constructor.
     */
    static class TarifsView extends PageView<TarifsUiHandlers> implements TarifsPresenter.MyView {
        TarifsView() {
            super(TarifsPresenter.SLOT_TARIFS);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(TarifsPresenter.class, TarifsPresenter.MyView.class, TarifsView.class,
                TarifsPresenter.MyProxy.class);
    }
}
