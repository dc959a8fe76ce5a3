/*
 * Presents the VOD content category grid as the page behind the vod_content_categories token.
 * Injection supplies the grid presenter, the page is revealed in the application's main slot, and
 * binding puts the grid into SLOT_VOD_CONTENT_CATEGORY, which the view maps to a container.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_content_categories;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.vod.VodContentCategoryGridPresenter;

public class VodContentCategoriesPresenter extends Presenter<VodContentCategoriesPresenter.MyView, VodContentCategoriesPresenter.MyProxy> implements VodContentCategoriesUiHandlers {

    interface MyView extends View, HasUiHandlers<VodContentCategoriesUiHandlers> {
    }

    public static final SingleSlot<VodContentCategoryGridPresenter> SLOT_VOD_CONTENT_CATEGORY =
	    new SingleSlot<>();

    @NameToken("vod_content_categories")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<VodContentCategoriesPresenter> {
    }

    VodContentCategoryGridPresenter presenter;

    @Inject
    VodContentCategoriesPresenter(EventBus eventBus, MyView view, MyProxy proxy, VodContentCategoryGridPresenter vodContentCategoryGridPresenter) {
	super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
	this.presenter = vodContentCategoryGridPresenter;
	getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
	// onBind runs once when the presenter is bound, not on every reveal, so the grid presenter is
	// placed a single time and stays in the slot across later visits to the page.
	setInSlot(SLOT_VOD_CONTENT_CATEGORY, presenter);
    }

}
