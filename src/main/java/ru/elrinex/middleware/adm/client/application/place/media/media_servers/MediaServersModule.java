/*
 * Binds the media servers presenter, its proxy, and its view interface to a nested PageView
 * subclass in GIN.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_servers;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class MediaServersModule extends AbstractPresenterModule {

    /**
     * This class contains only a constructor, which passes
     * MediaServersPresenter.SLOT_MEDIA_SERVERS to PageView.
     */
    static class MediaServersView extends PageView<MediaServersUiHandlers> implements MediaServersPresenter.MyView {
        MediaServersView() {
            super(MediaServersPresenter.SLOT_MEDIA_SERVERS);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(MediaServersPresenter.class, MediaServersPresenter.MyView.class, MediaServersView.class,
                MediaServersPresenter.MyProxy.class);
    }
}
