/*
 * Wires the VNC session history page into GIN, binding its presenter, its proxy, and its view
 * interface to the nested view class.
 */
package ru.elrinex.middleware.adm.client.application.place.vnc_session_history;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class VncSessionHistoryModule extends AbstractPresenterModule {

    /**
     * The constructor gives PageView the presenter's SLOT_REMOTE_VNC_SESSIONS constant; the class
     * adds nothing else and inherits all behaviour.
     */
    static class VncSessionHistoryView extends PageView<VncSessionHistoryUiHandlers>
            implements VncSessionHistoryPresenter.MyView {
        VncSessionHistoryView() {
            super(VncSessionHistoryPresenter.SLOT_REMOTE_VNC_SESSIONS);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(VncSessionHistoryPresenter.class, VncSessionHistoryPresenter.MyView.class,
                VncSessionHistoryView.class, VncSessionHistoryPresenter.MyProxy.class);
    }
}
