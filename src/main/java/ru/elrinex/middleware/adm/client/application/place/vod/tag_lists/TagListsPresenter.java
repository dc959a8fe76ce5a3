/*
 * Shows the tag-list grid as a full page under the history token tag_lists. GIN builds the
 * presenter with its grid presenter already injected. The constructor reveals the page in the
 * application's main slot, and binding places the grid inside this page's own slot, so the page
 * does nothing but host that grid.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.tag_lists;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.NameToken;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;
import com.gwtplatform.mvp.client.proxy.ProxyPlace;

import ru.elrinex.middleware.adm.client.application.ApplicationPresenter;
import ru.elrinex.middleware.adm.client.application.widget.grid.vod.TagListGridPresenter;

public class TagListsPresenter extends Presenter<TagListsPresenter.MyView, TagListsPresenter.MyProxy> implements TagListsUiHandlers {

    interface MyView extends View, HasUiHandlers<TagListsUiHandlers> {
    }

    /**
     * The view must bind this slot to a container; without that binding, the grid set in onBind
     * has nowhere to appear.
     */
    public static final SingleSlot<TagListGridPresenter> SLOT_TAG_LIST =
	    new SingleSlot<>();

    @NameToken("tag_lists")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<TagListsPresenter> {
    }

    TagListGridPresenter presenter;

    @Inject
    TagListsPresenter(EventBus eventBus, MyView view, MyProxy proxy, TagListGridPresenter tagListGridPresenter) {
	super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
	this.presenter = tagListGridPresenter;
	getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
	setInSlot(SLOT_TAG_LIST, presenter);
    }

}
