/*
 * Binds the channel types presenter, its proxy and its view interface in GIN, using a nested view
 * built on PageView.
 */
package ru.elrinex.middleware.adm.client.application.place.channel_types;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class ChannelTypesModule extends AbstractPresenterModule {

    /**
     * Its constructor is its only code: it gives PageView the presenter's SLOT_CHANNEL_TYPE
     * constant, and everything else is inherited.
     */
    static class ChannelTypesView extends PageView<ChannelTypesUiHandlers> implements ChannelTypesPresenter.MyView {
        ChannelTypesView() {
            super(ChannelTypesPresenter.SLOT_CHANNEL_TYPE);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(ChannelTypesPresenter.class, ChannelTypesPresenter.MyView.class, ChannelTypesView.class,
                ChannelTypesPresenter.MyProxy.class);
    }
}
