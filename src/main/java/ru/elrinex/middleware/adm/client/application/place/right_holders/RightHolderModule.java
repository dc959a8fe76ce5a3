/*
 * Binds the right holders presenter, its proxy, and its view interface to a nested view class in
 * GIN.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holders;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class RightHolderModule extends AbstractPresenterModule {

    /**
     * Adds no members; it only supplies RightHolderPresenter.SLOT_RIGHT_HOLDER to the PageView
     * constructor.
     */
    static class RightHolderView extends PageView<RightHolderUiHandlers> implements RightHolderPresenter.MyView {
        RightHolderView() {
            super(RightHolderPresenter.SLOT_RIGHT_HOLDER);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(RightHolderPresenter.class, RightHolderPresenter.MyView.class, RightHolderView.class,
                RightHolderPresenter.MyProxy.class);
    }
}
