/*
 * Registers the weather page with GIN, binding its presenter, view interface, view implementation
 * and proxy together.
 */
package ru.elrinex.middleware.adm.client.application.place.weather;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class WeatherModule extends AbstractPresenterModule {

    @Override
    protected void configure() {
        bindPresenter(WeatherPresenter.class, WeatherPresenter.MyView.class, WeatherView.class, WeatherPresenter.MyProxy.class);
    }

}
