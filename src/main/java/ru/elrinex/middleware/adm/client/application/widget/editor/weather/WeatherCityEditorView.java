/*
 * Shows a provider picker, a default-locale field, a search field and a result grid instead of a
 * bound editor form. Typing a search runs a city lookup and broadcasts the answer on the event bus
 * as a WeatherCityResultEvent. The result grid holds a reference back to this view and reads the
 * provider and locale through the getters below.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.weather;

import static ru.elrinex.gxt.client.util.Callbacks.onSuccess;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.event.WeatherCityResultEvent;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.application.ui.grid.weather.WeatherCityResultGrid;
import ru.elrinex.middleware.api.admin.dto.weather.CityResult;
import ru.elrinex.middleware.api.admin.resource.weather.WeatherResource;
import ru.elrinex.middleware.model.weather.WeatherCity;

/**
 * Adds a weather city: the admin picks the provider and default locale, searches, and the result
 * grid's button on a found city saves it.
 */
public class WeatherCityEditorView extends AbstractEditorView<WeatherCity, Integer> {

    interface Binder extends UiBinder<Widget, WeatherCityEditorView> {
    }

    @UiField(provided = true)
    ProviderComboBox provider;
    @UiField
    TextField cityLocaleDefault;
    @UiField
    TextField search;
    @UiField(provided = true)
    WeatherCityResultGrid result;

    @Inject
    WeatherCityEditorView(Binder binder, EventBus eventBus, ProviderComboBox provider, WeatherCityResultGrid result,
                          ResourceDelegate<WeatherResource> weatherResourceDelegate) {
        // No editor driver is given, which is why edit() below does nothing.
        super(eventBus, null);
        // Provided UiFields must be assigned before createAndBindUi, which then uses them as they
        // are instead of creating new ones.
        this.provider = provider;
        this.result = result;
        result.setWeatherCityEditorView(this);
        initWidget(binder.createAndBindUi(this));
        // Both inherited save buttons are taken off the view, because a city is saved only from
        // the result grid.
        saveButton.removeFromParent();
        saveAndCloseButton.removeFromParent();
        // Each value change of the search field sends its text to findOpenWeatherMapCity. The
        // answer is not handed to the grid here; it is only fired as an event on success.
        search.addValueChangeHandler(event -> weatherResourceDelegate.withCallback(
                onSuccess((CityResult cityResult) -> eventBus.fireEvent(new WeatherCityResultEvent(cityResult))))
                .findOpenWeatherMapCity(event.getValue()));
    }

    /**
     * The result grid makes the city from the fields.
     */
    @Override
    public void edit(WeatherCity weatherCity) {
    }

    public ProviderComboBox getProvider() {
        return provider;
    }

    public TextField getCityLocaleDefault() {
        return cityLocaleDefault;
    }
}
