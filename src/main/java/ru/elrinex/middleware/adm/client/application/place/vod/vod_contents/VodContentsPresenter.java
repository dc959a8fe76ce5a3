/*
 * Provides the VOD contents page for the vod_contents token. It places the injected content grid
 * presenter into its own slot when bound. The standard proxy reveals the page in the application's
 * main slot and registers this presenter with the view for UI callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_contents;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.vod.VodContentGridPresenter;

public class VodContentsPresenter extends Presenter<VodContentsPresenter.MyView, VodContentsPresenter.MyProxy> implements VodContentsUiHandlers {

    interface MyView extends View, HasUiHandlers<VodContentsUiHandlers> {
    }

    public static final SingleSlot<VodContentGridPresenter> SLOT_VOD_CONTENT =
	    new SingleSlot<>();

    @NameToken("vod_contents")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<VodContentsPresenter> {
    }

    VodContentGridPresenter presenter;

    @Inject
    VodContentsPresenter(EventBus eventBus, MyView view, MyProxy proxy, VodContentGridPresenter vodContentGridPresenter) {
	// SLOT_MAIN is the parent slot that the proxy reveals this presenter into when a user
	// navigates to the vod_contents token.
	super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
	this.presenter = vodContentGridPresenter;
	getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
	setInSlot(SLOT_VOD_CONTENT, presenter);
    }

}
