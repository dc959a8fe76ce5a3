/*
 * Keeps a bar chart of the most watched channels current while the home page is visible. On reveal
 * it asks the channel REST resource for the top channels once, then starts a repeating timer that
 * sends the same request again. Hiding or unbinding the presenter cancels the timer. Each
 * successful response is drawn through the concrete home view; failures are only logged.
 */
package ru.elrinex.middleware.adm.client.application.place.home;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.NameToken;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.proxy.ProxyPlace;

import java.util.List;

import ru.elrinex.middleware.adm.client.application.ApplicationPresenter;
import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;

public class HomePresenter extends Presenter<HomePresenter.MyView, HomePresenter.MyProxy> {
    private Timer timer = null;
    private ResourceDelegate<ChannelResource> channelResourceDelegate;
    private HomeView homeView;

    /**
     * How many channels the chart requests from the server on each refresh.
     */
    private final Integer DEFAULT_TOP_CHANNELS_SIZE = 10;
    // in seconds
    private final Integer DRAW_REFRESH_INTERVAL = 60;

    interface MyView extends View {
    }

    @ProxyStandard
    @NameToken("home")
    interface MyProxy extends ProxyPlace<HomePresenter> {
    }

    @Inject
    HomePresenter(EventBus eventBus,
                  MyView view,
                  MyProxy proxy,
                  ResourceDelegate<ChannelResource> channelResourceDelegate) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.channelResourceDelegate = channelResourceDelegate;
        // The injected view must be a HomeView, because redrawChart is only reachable through that
        // type; any other implementation fails here with a ClassCastException.
        this.homeView = (HomeView) view;
    }

    @Override
    protected void onReveal() {
        super.onReveal();
        // Fetches immediately so the chart does not wait a full interval for its first data.
        refreshChannelsViewBarChart();
        startTimer();
    }

    @Override
    protected void onHide() {
        super.onHide();
        stopTimer();
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        stopTimer();
    }

    private void startTimer() {
        // Cancels any earlier timer first, so revealing the page again does not leave two timers
        // firing.
        stopTimer();
        timer = new Timer() {
            @Override
            public void run() {
                refreshChannelsViewBarChart();
            }
        };
        // Converts seconds to milliseconds: 60 * 1000 = 60000, one request per minute.
        timer.scheduleRepeating(DRAW_REFRESH_INTERVAL * 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void refreshChannelsViewBarChart() {
        channelResourceDelegate.withCallback(new AsyncCallback<List<ChannelsViewStat>>() {
            @Override
            public void onSuccess(List<ChannelsViewStat> data) {
                homeView.redrawChart(data);
            }

            @Override
            public void onFailure(Throwable caught) {
                // Nothing is redrawn, so the chart keeps its last data and the next tick tries
                // again.
                GWT.log("Error in refreshing");
            }
        }).getTopPopularChannels(DEFAULT_TOP_CHANNELS_SIZE);
    }
}
