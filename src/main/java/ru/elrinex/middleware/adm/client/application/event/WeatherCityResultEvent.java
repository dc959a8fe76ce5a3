/*
 * Event that hands a CityResult from whoever fires it to each WeatherCityResultEvent.Handler on
 * the bus, with dispatch calling onWeatherCityResult.
 */
package ru.elrinex.middleware.adm.client.application.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

import ru.elrinex.middleware.api.admin.dto.weather.CityResult;

/**
 * Event carrying a CityResult to handlers registered under TYPE.
 */
public class WeatherCityResultEvent extends GwtEvent<WeatherCityResultEvent.Handler> {

	/**
	 * getAssociatedType returns this same instance, so only handlers registered against TYPE get
	 * these events.
	 */
	public static Type<WeatherCityResultEvent.Handler> TYPE = new Type<>();

	private final CityResult cityResult;

	public WeatherCityResultEvent(CityResult cityResult) {
		super();
		this.cityResult = cityResult;
	}

	@Override
	public com.google.gwt.event.shared.GwtEvent.Type<Handler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(Handler handler) {
		handler.onWeatherCityResult(this);
	}

	public CityResult getCityResult() {
		return cityResult;
	}
	
	public interface Handler extends EventHandler {

		void onWeatherCityResult(WeatherCityResultEvent event);

	}

}
