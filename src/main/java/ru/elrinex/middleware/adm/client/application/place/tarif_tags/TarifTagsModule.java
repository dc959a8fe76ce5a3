/*
 * Registers the tarif tags page with GIN by binding its presenter, its proxy, and its view
 * interface to the nested view.
 */
package ru.elrinex.middleware.adm.client.application.place.tarif_tags;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class TarifTagsModule extends AbstractPresenterModule {

    /**
     * Everything comes from PageView; the constructor passes only
     * TarifTagsPresenter.SLOT_TARIF_TAGS.
     */
    static class TarifTagsView extends PageView<TarifTagsUiHandlers> implements TarifTagsPresenter.MyView {
        TarifTagsView() {
            super(TarifTagsPresenter.SLOT_TARIF_TAGS);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(TarifTagsPresenter.class, TarifTagsPresenter.MyView.class, TarifTagsView.class,
                TarifTagsPresenter.MyProxy.class);
    }
}
