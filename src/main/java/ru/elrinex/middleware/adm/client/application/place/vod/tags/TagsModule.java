/*
 * GIN module for the tags page. bindPresenter ties TagsPresenter to its view interface, its proxy
 * and TagsView. TagsView is a PageView that only passes SLOT_TAG to its superclass, so the page
 * needs no view code of its own.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.tags;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class TagsModule extends AbstractPresenterModule {

    static class TagsView extends PageView<TagsUiHandlers> implements TagsPresenter.MyView {
        TagsView() {
            super(TagsPresenter.SLOT_TAG);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(TagsPresenter.class, TagsPresenter.MyView.class, TagsView.class, TagsPresenter.MyProxy.class);
    }
}
