/*
 * Wires the channel tags page into GIN by binding the presenter, its proxy, and its view interface
 * to the nested PageView subclass.
 */
package ru.elrinex.middleware.adm.client.application.place.channel_tags;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class ChannelTagsModule extends AbstractPresenterModule {

    /**
     * This view has no members of its own; it hands ChannelTagsPresenter.SLOT_CHANNEL_TAGS to
     * PageView at construction.
     */
    static class ChannelTagsView extends PageView<ChannelTagsUiHandlers> implements ChannelTagsPresenter.MyView {
        ChannelTagsView() {
            super(ChannelTagsPresenter.SLOT_CHANNEL_TAGS);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(ChannelTagsPresenter.class, ChannelTagsPresenter.MyView.class, ChannelTagsView.class,
                ChannelTagsPresenter.MyProxy.class);
    }
}
