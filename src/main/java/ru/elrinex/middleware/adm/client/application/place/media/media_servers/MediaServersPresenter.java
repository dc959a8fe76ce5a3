/*
 * Shows the media server grid as a page: navigating to "media_servers" reveals this presenter in
 * the application's main slot. The injected grid presenter is kept in a field and set into this
 * page's slot at bind time. The view gets this presenter as its UI handler during construction.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_servers;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.media.MediaServerGridPresenter;

public class MediaServersPresenter extends Presenter<MediaServersPresenter.MyView, MediaServersPresenter.MyProxy>
        implements MediaServersUiHandlers {
    interface MyView extends View, HasUiHandlers<MediaServersUiHandlers> {
    }

    /**
     * Child slot for the server grid; a SingleSlot holds at most one presenter, so setting it
     * again replaces the previous one.
     */
    public static final SingleSlot<MediaServerGridPresenter> SLOT_MEDIA_SERVERS = new SingleSlot<>();

    @ProxyStandard
    @NameToken("media_servers")
    interface MyProxy extends ProxyPlace<MediaServersPresenter> {
    }

    MediaServerGridPresenter presenter;

    @Inject
    MediaServersPresenter(EventBus eventBus, MyView view, MyProxy proxy, MediaServerGridPresenter mediaServerGridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = mediaServerGridPresenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Runs at bind time, before the page is first revealed, so the grid is present on first
        // display.
        setInSlot(SLOT_MEDIA_SERVERS, presenter);
    }
}
