/*
 * Registers the EPG events page with GIN, binding its presenter, its proxy, and its view interface
 * to the nested view.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_events;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class EpgEventsModule extends AbstractPresenterModule {

    /**
     * Its constructor hands PageView the presenter's SLOT_EPG_ITEMS constant; all other behaviour
     * is inherited.
     */
    static class EpgEventsView extends PageView<EpgEventsUiHandlers> implements EpgEventsPresenter.MyView {
        EpgEventsView() {
            super(EpgEventsPresenter.SLOT_EPG_ITEMS);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(EpgEventsPresenter.class, EpgEventsPresenter.MyView.class, EpgEventsView.class,
                EpgEventsPresenter.MyProxy.class);
    }
}
