/*
 * A grid of weather cities with an extra toolbar button that opens locale editing for the selected
 * city. The button stores the selected city in the view and fires WeatherCityLocaleEditEvent. A
 * handler registered in this presenter's constructor then reads that city back, gives it to the
 * locale presenter's view and shows the locale presenter in a popup slot. The view's weatherCity
 * field is the state shared between the two. The presenter also takes a fresh editor from a
 * provider for each add, and it reloads the grid after a deletion.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.weather;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.button.TextButton;

import ru.elrinex.gxt.client.event.EntityModifiedEvent;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.event.WeatherCityLocaleEditEvent;
import ru.elrinex.middleware.adm.client.application.ui.grid.weather.WeatherCityGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.weather.WeatherCityEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.weather.WeatherCityProperties;
import ru.elrinex.middleware.api.admin.resource.weather.WeatherResource;
import ru.elrinex.middleware.model.weather.WeatherCity;

public class WeatherCityGridPresenter extends AbstractGridPresenter<WeatherCity, Integer, WeatherResource, WeatherCityEditorPresenter> {

    /**
     * The concrete View type lets the presenter call View's private accessors, which Java allows
     * because View is nested in this class.
     */
    private final View view;

    /**
     * This field is injected after construction, so it cannot be used in the constructor, only
     * later in addEntity.
     */
    @Inject
    Provider<WeatherCityEditorPresenter> editors;

    static class View extends AbstractGridView<WeatherCity, Integer, WeatherCityGrid> {

        private final WeatherCityGrid weatherCityGrid;

        /**
         * It stays null until the locale button is pressed while a city is current. After that it
         * keeps the last such city.
         */
        private WeatherCity weatherCity;

        @Inject
        public View(EventBus eventBus,
                    WeatherCityGrid weatherCityGrid,
                    AdmMessages admMessages) {
            super(weatherCityGrid);

            this.weatherCityGrid = weatherCityGrid;

            TextButton editLocaleButton = new TextButton(admMessages.weatherCityEditLocale());
            editLocaleButton.addSelectHandler(event -> {
                // A click with no current city does nothing, and no event is fired.
                if (weatherCityGrid.getCurrentWeatherCity() != null) {
                    // The city is stored before the event fires because the event handler takes it
                    // from the view, not from the event.
                    weatherCity = weatherCityGrid.getCurrentWeatherCity();
                    eventBus.fireEvent(new WeatherCityLocaleEditEvent());
                }
            });
            // Index 2 places the button third among the toolbar items the base view already added.
            topToolBar.insert(editLocaleButton, 2);
        }

        private WeatherCity getWeatherCity() {
            return weatherCity;
        }

        private WeatherCityGrid getWeatherCityGrid() {
            return weatherCityGrid;
        }
    }

    @Inject
    WeatherCityGridPresenter(EventBus eventBus,
                             View view,
                             ResourceDelegate<WeatherResource> resourceDelegate,
                             WeatherCityProperties properties,
                             WeatherCityLocaleGridPresenter weatherCityLocaleGridPresenter) {
        super(eventBus, view, WeatherCity.class, resourceDelegate, properties);
        // This handler runs for every WeatherCityLocaleEditEvent on the shared bus, whichever code
        // fires it.
        eventBus.addHandler(WeatherCityLocaleEditEvent.TYPE, weatherCityLocaleEditEvent -> {
            // The city is set before the popup is shown, so the locale view opens on the city
            // chosen in the grid.
            weatherCityLocaleGridPresenter.getView().setWeatherCity(view.getWeatherCity());
            addToPopupSlot(weatherCityLocaleGridPresenter);
        });
        // The handler above uses the constructor parameter, not this field, so assigning the field
        // after it does not matter.
        this.view = view;
    }

    /**
     * The editor's result grid stops listening once it is detached: each add gets a new editor.
     */
    @Override
    protected void addEntity(WeatherCity weatherCity) {
        // The inherited editorPresenter field is replaced before the inherited add logic runs, so
        // that logic works with the new editor.
        editorPresenter = editors.get();
        super.addEntity(weatherCity);
    }

    @Override
    public void onEntityModified(EntityModifiedEvent<WeatherCity> entityModifiedEvent) {
        super.onEntityModified(entityModifiedEvent);
        // Only deletions get this extra step. After the base handling, the store's pending changes
        // are committed and the grid reloads its data.
        if (entityModifiedEvent.getAction() == EntityModifiedEvent.Action.DELETED) {
            view.getWeatherCityGrid().getStore().commitChanges();
            view.getWeatherCityGrid().reloadStore();
        }
    }
}
