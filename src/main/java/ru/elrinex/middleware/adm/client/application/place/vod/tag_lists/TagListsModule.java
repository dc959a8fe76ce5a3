/*
 * GIN module for the tag lists page. bindPresenter ties TagListsPresenter to its view interface,
 * its proxy and TagListsView. TagListsView is a PageView that does nothing except pass
 * SLOT_TAG_LIST to its superclass, so the page needs no view code of its own.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.tag_lists;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class TagListsModule extends AbstractPresenterModule {

    static class TagListsView extends PageView<TagListsUiHandlers> implements TagListsPresenter.MyView {
        TagListsView() {
            super(TagListsPresenter.SLOT_TAG_LIST);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(TagListsPresenter.class, TagListsPresenter.MyView.class, TagListsView.class,
                TagListsPresenter.MyProxy.class);
    }
}
