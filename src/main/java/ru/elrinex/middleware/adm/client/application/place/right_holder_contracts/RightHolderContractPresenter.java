/*
 * Links the "right_holder_contracts" history token to a page presenter that is revealed in the
 * application's main slot and shows an injected contract grid presenter in its single child slot.
 * Guice supplies the event bus, view, proxy and grid. The constructor gives the view its
 * callbacks, and onBind then places the stored grid into the slot.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holder_contracts;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.RightHolderContractGridPresenter;

public class RightHolderContractPresenter extends Presenter<RightHolderContractPresenter.MyView, RightHolderContractPresenter.MyProxy> implements RightHolderContractUiHandlers {

    /**
     * The view gets this presenter as its RightHolderContractUiHandlers through setUiHandlers,
     * which lets its widgets call back.
     */
    interface MyView extends View, HasUiHandlers<RightHolderContractUiHandlers> {
    }

    /**
     * The token makes the page reachable through browser history, and the proxy creates the
     * presenter when the place is requested.
     */
    @NameToken("right_holder_contracts")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<RightHolderContractPresenter> {
    }

    /**
     * A SingleSlot holds at most one presenter, so setting it again replaces its content instead
     * of adding to it.
     */
    public static final SingleSlot<RightHolderContractGridPresenter>
        SLOT_RIGHT_HOLDER_CONTRACT = new SingleSlot<>();

    RightHolderContractGridPresenter presenter;

    @Inject
    RightHolderContractPresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            RightHolderContractGridPresenter rightHolderContractGridPresenter
    ) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        presenter = rightHolderContractGridPresenter;
        // This has to come after super(...), because getView() returns the view that the parent
        // constructor stores.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // This runs when the presenter is bound, not on each reveal, so the same grid instance
        // stays in the slot across visits.
        setInSlot(SLOT_RIGHT_HOLDER_CONTRACT, presenter);
    }

}
