/*
 * Makes the channel tag grid available as the channel_tags place. The proxy reveals this presenter
 * into ApplicationPresenter's main slot. Binding nests the injected ChannelTagGridPresenter in
 * SLOT_CHANNEL_TAGS, and the view is wired back to this presenter through ChannelTagsUiHandlers in
 * the constructor.
 */
package ru.elrinex.middleware.adm.client.application.place.channel_tags;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.ChannelTagGridPresenter;

public class ChannelTagsPresenter extends Presenter<ChannelTagsPresenter.MyView, ChannelTagsPresenter.MyProxy> implements ChannelTagsUiHandlers {

    ChannelTagGridPresenter presenter;
    /**
     * One presenter fits in this single slot at a time. A second setInSlot call would swap out the
     * current grid.
     */
    public static final SingleSlot<ChannelTagGridPresenter> SLOT_CHANNEL_TAGS = new SingleSlot<>();

    @Inject
    ChannelTagsPresenter(final EventBus eventBus, final MyView view, final MyProxy proxy, ChannelTagGridPresenter presenter) {
        // Revealing this place puts its view into the main slot of the application presenter.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @NameToken("channel_tags")
    @ProxyStandard
    @SuppressWarnings("unused")
    interface MyProxy extends ProxyPlace<ChannelTagsPresenter> {
    }

    @SuppressWarnings("unused")
    interface MyView extends View, HasUiHandlers<ChannelTagsUiHandlers> {
    }

    @Override
    protected void onBind() {
        // onBind fires once, so the channel tag grid is attached a single time rather than on
        // every visit.
        setInSlot(SLOT_CHANNEL_TAGS, presenter);
    }
}
