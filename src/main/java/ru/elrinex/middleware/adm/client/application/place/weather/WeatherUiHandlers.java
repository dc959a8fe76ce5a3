/*
 * Empty set of callbacks the weather view may make to its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.weather;

import com.gwtplatform.mvp.client.UiHandlers;

interface WeatherUiHandlers extends UiHandlers {

}
