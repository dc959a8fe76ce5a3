/*
 * Presenter widget for adding a weather city; it only hands the event bus and
 * WeatherCityEditorView to its base class.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.weather;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.PresenterWidget;

public class WeatherCityEditorPresenter extends PresenterWidget<WeatherCityEditorView> {

    @Inject
    WeatherCityEditorPresenter(EventBus eventBus, WeatherCityEditorView view) {
        super(eventBus, view);
    }
}
