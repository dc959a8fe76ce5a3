/*
 * Registers the channels page with GIN, binding its presenter, its proxy, and its view interface
 * to the nested PageView subclass.
 */
package ru.elrinex.middleware.adm.client.application.place.channels;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class ChannelsModule extends AbstractPresenterModule {

    /**
     * It only forwards ChannelsPresenter.SLOT_CHANNEL to the PageView constructor; it adds no
     * other behaviour.
     */
    static class ChannelsView extends PageView<ChannelsUiHandlers> implements ChannelsPresenter.MyView {
        ChannelsView() {
            super(ChannelsPresenter.SLOT_CHANNEL);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(ChannelsPresenter.class, ChannelsPresenter.MyView.class, ChannelsView.class,
                ChannelsPresenter.MyProxy.class);
    }
}
