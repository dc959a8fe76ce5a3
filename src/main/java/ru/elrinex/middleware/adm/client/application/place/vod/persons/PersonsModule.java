/*
 * GIN module for the persons page. bindPresenter ties PersonsPresenter to its view interface, its
 * proxy and PersonsView. PersonsView is a PageView that does nothing except pass SLOT_PERSON to
 * its superclass, so the page needs no view code of its own.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.persons;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class PersonsModule extends AbstractPresenterModule {

    static class PersonsView extends PageView<PersonsUiHandlers> implements PersonsPresenter.MyView {
        PersonsView() {
            super(PersonsPresenter.SLOT_PERSON);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(PersonsPresenter.class, PersonsPresenter.MyView.class, PersonsView.class,
                PersonsPresenter.MyProxy.class);
    }
}
