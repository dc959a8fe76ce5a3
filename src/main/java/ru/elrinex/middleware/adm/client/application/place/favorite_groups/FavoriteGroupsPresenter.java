/*
 * Shows the favorite group grid as a page reached through the "favorite_groups" history token;
 * revealing it puts this presenter into the application's main slot. The grid presenter arrives by
 * injection, is kept in a field, and is set into this page's single slot when the presenter binds.
 * The view receives this presenter as its UI handler in the constructor, after the superclass call
 * has made getView() usable.
 */
package ru.elrinex.middleware.adm.client.application.place.favorite_groups;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.FavoriteGroupGridPresenter;

public class FavoriteGroupsPresenter extends Presenter<FavoriteGroupsPresenter.MyView, FavoriteGroupsPresenter.MyProxy>
        implements FavoriteGroupsUiHandlers {
    interface MyView extends View, HasUiHandlers<FavoriteGroupsUiHandlers> {
    }

    public static final SingleSlot<FavoriteGroupGridPresenter> SLOT_FAVORITE_GROUPS = new SingleSlot<>();

    @ProxyStandard
    @NameToken("favorite_groups")
    interface MyProxy extends ProxyPlace<FavoriteGroupsPresenter> {
    }

    FavoriteGroupGridPresenter presenter;

    @Inject
    FavoriteGroupsPresenter(EventBus eventBus,
                            MyView view,
                            MyProxy proxy,
                            FavoriteGroupGridPresenter favoriteGroupGridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = favoriteGroupGridPresenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Binding happens before the first reveal, so the grid is already in place when the page
        // is first shown.
        setInSlot(SLOT_FAVORITE_GROUPS, presenter);
    }
}
