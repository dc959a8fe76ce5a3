/*
 * A presenter widget that only wraps the weather city locale editor view. The weather city grid
 * presenter sets the city on this view and shows it in a popup slot.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.weather;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.PresenterWidget;

import ru.elrinex.middleware.adm.client.application.widget.editor.weather.WeatherCityLocaleEditorView;

public class WeatherCityLocaleGridPresenter extends PresenterWidget<WeatherCityLocaleEditorView> {

    @Inject
    WeatherCityLocaleGridPresenter(EventBus eventBus,
                                   WeatherCityLocaleEditorView weatherCityLocaleEditorView) {
        super(eventBus, weatherCityLocaleEditorView);
    }
}
