/*
 * Registers the media page with GIN by binding its presenter, its proxy, and its view interface to
 * the nested view.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class MediaModule extends AbstractPresenterModule {

    /**
     * Its constructor only gives PageView MediaPresenter.SLOT_MEDIA; nothing else is overridden.
     */
    static class MediaView extends PageView<MediaUiHandlers> implements MediaPresenter.MyView {
        MediaView() {
            super(MediaPresenter.SLOT_MEDIA);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(MediaPresenter.class, MediaPresenter.MyView.class, MediaView.class, MediaPresenter.MyProxy.class);
    }
}
