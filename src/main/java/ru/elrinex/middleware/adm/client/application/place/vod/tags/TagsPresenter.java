/*
 * Hosts the tag grid as a page reached through the tags history token. The injected grid presenter
 * is kept in a field and, once GWTP binds this presenter, is set into the page's only slot, while
 * the page as a whole is revealed in the application's main slot.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.tags;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.vod.TagGridPresenter;

public class TagsPresenter extends Presenter<TagsPresenter.MyView, TagsPresenter.MyProxy> implements TagsUiHandlers {

    interface MyView extends View, HasUiHandlers<TagsUiHandlers> {
    }

    public static final SingleSlot<TagGridPresenter> SLOT_TAG =
	    new SingleSlot<>();

    @NameToken("tags")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<TagsPresenter> {
    }

    TagGridPresenter presenter;

    @Inject
    TagsPresenter(EventBus eventBus, MyView view, MyProxy proxy, TagGridPresenter tagGridPresenter) {
	super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
	this.presenter = tagGridPresenter;
	// Registers this presenter as the view's callback target, so the view can call back into it
	// through the TagsUiHandlers type.
	getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
	setInSlot(SLOT_TAG, presenter);
    }

}
