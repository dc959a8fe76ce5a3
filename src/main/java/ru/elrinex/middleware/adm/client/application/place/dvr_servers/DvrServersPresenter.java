/*
 * Shows the DVR server grid as the page reached through the "dvr_servers" history token. Injection
 * supplies the view, proxy and grid presenter; the constructor wires the view's UI events back to
 * this presenter, and binding fills the page's only slot with the grid. Revealing the place puts
 * the page into the application's main slot.
 */
package ru.elrinex.middleware.adm.client.application.place.dvr_servers;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.DvrServerGridPresenter;

public class DvrServersPresenter extends Presenter<DvrServersPresenter.MyView, DvrServersPresenter.MyProxy>
		implements DvrServersUiHandlers {

	/**
	 * A single slot keeps one grid child; setting it again swaps out the previous one.
	 */
	public static final SingleSlot<DvrServerGridPresenter> SLOT_DVR_SERVER = new SingleSlot<DvrServerGridPresenter>();

	DvrServerGridPresenter presenter;
	
    interface MyView extends View, HasUiHandlers<DvrServersUiHandlers> {
    }

	@ProxyStandard
    @NameToken("dvr_servers")
    interface MyProxy extends ProxyPlace<DvrServersPresenter> {
    }

    @Inject
    DvrServersPresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            DvrServerGridPresenter presenter) {
        // Revealing this place places its view into the application presenter's main slot.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
    	// Binding happens before the page is revealed, so the grid is already in its slot the
    	// first time the page shows.
    	setInSlot(SLOT_DVR_SERVER, presenter);
    }

}
