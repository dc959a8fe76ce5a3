/*
 * Builds the weather page from a UiBinder template and maps the presenter's city-grid slot onto
 * its container.
 */
package ru.elrinex.middleware.adm.client.application.place.weather;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class WeatherView extends ViewWithUiHandlers<WeatherUiHandlers> implements WeatherPresenter.MyView {

    interface Binder extends UiBinder<Container, WeatherView> {
    }

    @UiField
    Container container;

    @Inject
    WeatherView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));
        // Without this binding, the grid that the presenter sets into SLOT_WEATHER_CITY would not
        // be attached anywhere on the page.
        bindSlot(WeatherPresenter.SLOT_WEATHER_CITY, container);
    }

}
