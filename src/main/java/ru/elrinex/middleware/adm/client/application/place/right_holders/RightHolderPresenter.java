/*
 * Serves the "right_holders" place: the page is revealed inside ApplicationPresenter's main slot
 * and embeds a right-holder grid presenter in its own single slot. The grid comes in through the
 * injected constructor and is kept in a field. onBind later puts it into SLOT_RIGHT_HOLDER. The
 * view has to display whatever is put into that slot.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holders;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.RightHolderGridPresenter;

public class RightHolderPresenter extends Presenter<RightHolderPresenter.MyView, RightHolderPresenter.MyProxy> implements RightHolderUiHandlers {

    interface MyView extends View, HasUiHandlers<RightHolderUiHandlers> {
    }

    /**
     * Navigating to this token reveals the page, and the proxy instantiates the presenter if it
     * does not exist yet.
     */
    @NameToken("right_holders")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<RightHolderPresenter> {
    }

    /**
     * This slot can hold only one presenter, and here it always receives the injected grid.
     */
    public static final SingleSlot<RightHolderGridPresenter>
        SLOT_RIGHT_HOLDER = new SingleSlot<>();

    RightHolderGridPresenter presenter;

    @Inject
    RightHolderPresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            RightHolderGridPresenter rightHolderGridPresenter
    ) {
        // The last argument picks the parent slot; without it the page would have no place in the
        // application layout.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        presenter = rightHolderGridPresenter;
        // This registers this presenter as the view's handler object. Until it runs, the view has
        // nothing to call.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // The grid is placed once, at bind time, and is not set again when the page is revealed.
        setInSlot(SLOT_RIGHT_HOLDER, presenter);
    }

}
