/*
 * Registers the favorite groups page with GIN: its presenter, its proxy, and its view interface
 * mapped to the nested PageView subclass.
 */
package ru.elrinex.middleware.adm.client.application.place.favorite_groups;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class FavoriteGroupsModule extends AbstractPresenterModule {

    /**
     * Everything comes from PageView; the constructor only passes
     * FavoriteGroupsPresenter.SLOT_FAVORITE_GROUPS.
     */
    static class FavoriteGroupsView extends PageView<FavoriteGroupsUiHandlers>
            implements FavoriteGroupsPresenter.MyView {
        FavoriteGroupsView() {
            super(FavoriteGroupsPresenter.SLOT_FAVORITE_GROUPS);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(FavoriteGroupsPresenter.class, FavoriteGroupsPresenter.MyView.class, FavoriteGroupsView.class,
                FavoriteGroupsPresenter.MyProxy.class);
    }
}
