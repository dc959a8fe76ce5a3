/*
 * Presents the EPG auto-replace group grid as the page reached through the
 * "epg_auto_replace_groups" history token. Dependency injection creates the presenter along with
 * its view, proxy and grid presenter. The constructor makes this presenter the view's UI handler,
 * and binding sets the grid into a single slot of the page. The page itself appears in the
 * application's main slot when its place is revealed.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replace_groups;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.EpgAutoReplaceGroupGridPresenter;

public class EpgAutoReplaceGroupsPresenter extends Presenter<EpgAutoReplaceGroupsPresenter.MyView, EpgAutoReplaceGroupsPresenter.MyProxy>
		implements EpgAutoReplaceGroupUiHandlers {

	/**
	 * A single slot holds at most one presenter, here the group grid, whose widget the view
	 * positions.
	 */
	public static final SingleSlot<EpgAutoReplaceGroupGridPresenter> SLOT_EPG_AUTO_REPLACE_GROUP = new SingleSlot<EpgAutoReplaceGroupGridPresenter>();

	EpgAutoReplaceGroupGridPresenter presenter;
	
    interface MyView extends View, HasUiHandlers<EpgAutoReplaceGroupUiHandlers> {
    }

	@ProxyStandard
    @NameToken("epg_auto_replace_groups")
    interface MyProxy extends ProxyPlace<EpgAutoReplaceGroupsPresenter> {
    }

    @Inject
    EpgAutoReplaceGroupsPresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            EpgAutoReplaceGroupGridPresenter presenter) {
        // The main slot of the application presenter is where this page's view goes on reveal.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
    	// Setting the slot in onBind attaches the grid when the presenter is bound, not again on
    	// later reveals.
    	setInSlot(SLOT_EPG_AUTO_REPLACE_GROUP, presenter);
    }

}
