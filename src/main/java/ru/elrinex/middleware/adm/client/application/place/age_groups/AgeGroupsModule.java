/*
 * GIN bindings of the age groups page: its presenter and proxy, and a PageView bound to the
 * presenter's age group slot.
 */
package ru.elrinex.middleware.adm.client.application.place.age_groups;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class AgeGroupsModule extends AbstractPresenterModule {

    static class AgeGroupsView extends PageView<AgeGroupsUiHandlers> implements AgeGroupsPresenter.MyView {
        /**
         * Needs no injected arguments; it only names the slot to bind.
         */
        AgeGroupsView() {
            super(AgeGroupsPresenter.SLOT_AGE_GROUP);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(AgeGroupsPresenter.class, AgeGroupsPresenter.MyView.class, AgeGroupsView.class,
                AgeGroupsPresenter.MyProxy.class);
    }
}
