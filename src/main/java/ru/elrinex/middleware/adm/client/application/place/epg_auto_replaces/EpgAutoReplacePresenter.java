/*
 * Shows the EPG auto-replace grid as the page reached through the "epg_auto_replaces" history
 * token. Injection provides the view, the proxy and the grid presenter. The constructor hands this
 * presenter to the view as its UI handler, and binding inserts the grid into the page's only slot.
 * A reveal of the place shows the page in the application's main slot.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replaces;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.EpgAutoReplaceGridPresenter;

public class EpgAutoReplacePresenter extends Presenter<EpgAutoReplacePresenter.MyView, EpgAutoReplacePresenter.MyProxy>
		implements EpgAutoReplaceUiHandlers {

	/**
	 * The single slot accepts one grid child at a time.
	 */
	public static final SingleSlot<EpgAutoReplaceGridPresenter> SLOT_EPG_AUTO_REPLACE = new SingleSlot<EpgAutoReplaceGridPresenter>();

	EpgAutoReplaceGridPresenter presenter;
	
    interface MyView extends View, HasUiHandlers<EpgAutoReplaceUiHandlers> {
    }

	@ProxyStandard
    @NameToken("epg_auto_replaces")
    interface MyProxy extends ProxyPlace<EpgAutoReplacePresenter> {
    }

    @Inject
    EpgAutoReplacePresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            EpgAutoReplaceGridPresenter presenter) {
        // This page's view is inserted into the application presenter's main slot when the place
        // is revealed.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
    	// Bound once, the grid stays in this slot across reveals of the page, since onBind runs on
    	// binding rather than on each reveal.
    	setInSlot(SLOT_EPG_AUTO_REPLACE, presenter);
    }

}
