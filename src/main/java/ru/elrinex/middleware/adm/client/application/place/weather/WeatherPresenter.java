/*
 * Hosts the weather-city grid as the page under the weather token, revealed in the application's
 * main slot. The grid presenter arrives through injection and is set into SLOT_WEATHER_CITY on
 * bind, where WeatherView's container shows it. The class does not implement WeatherUiHandlers.
 */
package ru.elrinex.middleware.adm.client.application.place.weather;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.weather.WeatherCityGridPresenter;

public class WeatherPresenter extends Presenter<WeatherPresenter.MyView, WeatherPresenter.MyProxy> {

    interface MyView extends View, HasUiHandlers<WeatherUiHandlers> {
    }

    /**
     * Package-private, so only code in this package, such as WeatherView, can bind it to a
     * container.
     */
    static final SingleSlot<WeatherCityGridPresenter> SLOT_WEATHER_CITY = new SingleSlot<>();

    @NameToken("weather")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<WeatherPresenter> {
    }

    private WeatherCityGridPresenter gridPresenter;

    @Inject
    public WeatherPresenter(EventBus eventBus, MyView view, MyProxy proxy, WeatherCityGridPresenter gridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.gridPresenter = gridPresenter;
    }

    @Override
    protected void onBind() {
        setInSlot(SLOT_WEATHER_CITY, gridPresenter);
    }


}
