/*
 * Event that announces a selected weather city by its int id; handlers registered under TYPE
 * receive it through onWeatherCitySelect.
 */
package ru.elrinex.middleware.adm.client.application.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

public class WeatherCitySelectEvent extends GwtEvent<WeatherCitySelectEvent.Handler> {

	public static Type<WeatherCitySelectEvent.Handler> TYPE = new Type<>();

	/**
	 * A primitive int, so the id is never null, and no range check is made on it.
	 */
	private final int weatherCityId;

	public WeatherCitySelectEvent(int weatherCityId) {
		super();
		this.weatherCityId = weatherCityId;
	}

	@Override
	public com.google.gwt.event.shared.GwtEvent.Type<Handler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(Handler handler) {
		handler.onWeatherCitySelect(this);
	}

	public int getWeatherCityId() {
		return weatherCityId;
	}
	
	public interface Handler extends EventHandler {

		void onWeatherCitySelect(WeatherCitySelectEvent event);

	}

}
