/*
 * Binds the DVR servers presenter, its proxy, and its view interface in GIN, using a nested
 * PageView subclass as the view.
 */
package ru.elrinex.middleware.adm.client.application.place.dvr_servers;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class DvrServersModule extends AbstractPresenterModule {

    /**
     * This class adds nothing but a constructor handing DvrServersPresenter.SLOT_DVR_SERVER to
     * PageView.
     */
    static class DvrServersView extends PageView<DvrServersUiHandlers> implements DvrServersPresenter.MyView {
        DvrServersView() {
            super(DvrServersPresenter.SLOT_DVR_SERVER);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(DvrServersPresenter.class, DvrServersPresenter.MyView.class, DvrServersView.class,
                DvrServersPresenter.MyProxy.class);
    }
}
