/*
 * An event that carries no data. Handlers register with the public TYPE, and the event bus calls
 * dispatch for each of them.
 */
package ru.elrinex.middleware.adm.client.application.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Fired after a weather city's locale was saved.
 */
public class WeatherCityLocaleChangedEvent extends GwtEvent<WeatherCityLocaleChangedEvent.Handler> {

    /**
     * Public, so that handlers can register with TYPE directly; every event returns this same
     * instance.
     */
    public static final Type<Handler> TYPE = new Type<>();

    public interface Handler extends EventHandler {
        void onWeatherCityLocaleChanged(WeatherCityLocaleChangedEvent event);
    }

    @Override
    public Type<Handler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.onWeatherCityLocaleChanged(this);
    }
}
