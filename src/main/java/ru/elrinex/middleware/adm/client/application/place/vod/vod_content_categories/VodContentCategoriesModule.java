/*
 * GIN module for the VOD content categories page. bindPresenter ties VodContentCategoriesPresenter
 * to its view interface, its proxy and VodContentCategoriesView. That view is a PageView whose
 * only work is to hand SLOT_VOD_CONTENT_CATEGORY to its superclass. Changing the slot constant in
 * the presenter therefore needs no edit here.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_content_categories;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class VodContentCategoriesModule extends AbstractPresenterModule {

    static class VodContentCategoriesView extends PageView<VodContentCategoriesUiHandlers>
            implements VodContentCategoriesPresenter.MyView {
        VodContentCategoriesView() {
            super(VodContentCategoriesPresenter.SLOT_VOD_CONTENT_CATEGORY);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(VodContentCategoriesPresenter.class, VodContentCategoriesPresenter.MyView.class,
                VodContentCategoriesView.class, VodContentCategoriesPresenter.MyProxy.class);
    }
}
