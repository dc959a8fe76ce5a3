/*
 * Runs the page reached by the "remote_vnc_sessions" token, which is revealed in the main
 * application slot and shows a VNC session history grid presenter. The grid is injected with the
 * event bus, view and proxy and kept in a field. onBind places it into SLOT_REMOTE_VNC_SESSIONS.
 * Before that, the constructor registers this presenter as the view's UI handlers.
 */
package ru.elrinex.middleware.adm.client.application.place.vnc_session_history;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.VncSessionHistoryGridPresenter;

public class VncSessionHistoryPresenter extends Presenter<VncSessionHistoryPresenter.MyView, VncSessionHistoryPresenter.MyProxy> implements VncSessionHistoryUiHandlers {

    interface MyView extends View, HasUiHandlers<VncSessionHistoryUiHandlers> {
    }

    /**
     * The token "remote_vnc_sessions" differs from the package and class names, so links and
     * history entries must use this exact string.
     */
    @NameToken("remote_vnc_sessions")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<VncSessionHistoryPresenter> {
    }

    /**
     * This is a single-presenter slot in this page's view. Setting it again replaces its content.
     */
    public static final SingleSlot<VncSessionHistoryGridPresenter>
        SLOT_REMOTE_VNC_SESSIONS = new SingleSlot<>();

    VncSessionHistoryGridPresenter presenter;

    @Inject
    VncSessionHistoryPresenter(
            EventBus eventBus,
            MyView view,
            MyProxy proxy,
            VncSessionHistoryGridPresenter vncSessionHistoryGridPresenter
    ) {
        // Passing SLOT_MAIN nests this page inside ApplicationPresenter's layout when it is
        // revealed.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        presenter = vncSessionHistoryGridPresenter;
        // The view needs this handler reference before its widgets can forward user actions, and
        // the reference can only be read after super has run.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // This runs at bind time, so the injected grid keeps its place for every later reveal.
        setInSlot(SLOT_REMOTE_VNC_SESSIONS, presenter);
    }

}
