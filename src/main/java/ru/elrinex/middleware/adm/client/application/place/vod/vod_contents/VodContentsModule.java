/*
 * GIN module for the VOD contents page. bindPresenter ties VodContentsPresenter to its view
 * interface, its proxy and VodContentsView. That view is a PageView whose only work is to pass
 * SLOT_VOD_CONTENT to its superclass, so the page has no view code of its own.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_contents;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class VodContentsModule extends AbstractPresenterModule {

    static class VodContentsView extends PageView<VodContentsUiHandlers> implements VodContentsPresenter.MyView {
        VodContentsView() {
            super(VodContentsPresenter.SLOT_VOD_CONTENT);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(VodContentsPresenter.class, VodContentsPresenter.MyView.class, VodContentsView.class,
                VodContentsPresenter.MyProxy.class);
    }
}
