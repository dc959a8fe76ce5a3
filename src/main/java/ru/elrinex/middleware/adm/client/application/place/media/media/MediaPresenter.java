/*
 * Shows the media grid as a page: the "media" history token reveals this presenter in the
 * application's main slot. When the presenter binds, the injected grid presenter is placed into
 * this page's single slot. The constructor stores the grid and registers this presenter as the
 * view's UI handler.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.media.MediaGridPresenter;

public class MediaPresenter extends Presenter<MediaPresenter.MyView, MediaPresenter.MyProxy>
        implements MediaUiHandlers {
    interface MyView extends View, HasUiHandlers<MediaUiHandlers> {
    }

    @NameToken("media")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<MediaPresenter> {
    }

    /**
     * Slot for the grid; a SingleSlot holds one child presenter at a time.
     */
    public static final SingleSlot<MediaGridPresenter> SLOT_MEDIA = new SingleSlot<>();

    MediaGridPresenter presenter;

    @Inject
    MediaPresenter(EventBus eventBus, MyView view, MyProxy proxy,
                   MediaGridPresenter mediaGridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

        this.presenter = mediaGridPresenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Set on bind rather than on each reveal, so later visits reuse the same grid.
        setInSlot(SLOT_MEDIA, presenter);
    }
}
