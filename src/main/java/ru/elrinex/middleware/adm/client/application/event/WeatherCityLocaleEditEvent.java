/*
 * An event with no payload. Handlers are added under the public TYPE, and dispatch calls
 * onWeatherCityLocaleEdit on each of them.
 */
package ru.elrinex.middleware.adm.client.application.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Asks for the locale editor of the weather city the grid has current.
 */
public class WeatherCityLocaleEditEvent extends GwtEvent<WeatherCityLocaleEditEvent.Handler> {

    /**
     * The single shared type, used both for registering handlers and for firing the event.
     */
    public static final Type<Handler> TYPE = new Type<>();

    public interface Handler extends EventHandler {
        void onWeatherCityLocaleEdit(WeatherCityLocaleEditEvent event);
    }

    @Override
    public Type<Handler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.onWeatherCityLocaleEdit(this);
    }
}
