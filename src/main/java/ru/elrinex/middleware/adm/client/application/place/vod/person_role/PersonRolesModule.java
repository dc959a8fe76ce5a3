/*
 * Registers the person roles page with GIN: the presenter, its proxy, and its view interface bound
 * to the nested PageView subclass.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.person_role;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class PersonRolesModule extends AbstractPresenterModule {

    /**
     * It has no members beyond a constructor that passes PersonRolesPresenter.SLOT_PERSON_ROLES to
     * PageView, so everything else is inherited.
     */
    static class PersonRolesView extends PageView<PersonRolesUiHandlers> implements PersonRolesPresenter.MyView {
        PersonRolesView() {
            super(PersonRolesPresenter.SLOT_PERSON_ROLES);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(PersonRolesPresenter.class, PersonRolesPresenter.MyView.class, PersonRolesView.class,
                PersonRolesPresenter.MyProxy.class);
    }
}
