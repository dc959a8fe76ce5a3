/*
 * Shows the cities from each city search result in a GXT grid and turns a click on a city's name
 * into a saved weather city. Each WeatherCityResultEvent on the event bus replaces the store's
 * contents. A click on a name button reads the provider and default locale from the editor view
 * given through setWeatherCityEditorView. It then builds a WeatherCity with one provider link and
 * one localized name and saves it through the REST delegate. On success it fires a
 * WeatherCitySelectEvent with the city's id and hides the enclosing window.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.weather;

import com.google.gwt.cell.client.AbstractCell;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.cell.core.client.TextButtonCell;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ListStore;
import com.sencha.gxt.widget.core.client.Window;
import com.sencha.gxt.widget.core.client.container.SimpleContainer;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.ColumnModel;
import com.sencha.gxt.widget.core.client.grid.Grid;
import com.sencha.gxt.widget.core.client.grid.GridView;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.event.WeatherCityResultEvent;
import ru.elrinex.middleware.adm.client.application.event.WeatherCitySelectEvent;
import ru.elrinex.middleware.adm.client.application.widget.editor.weather.WeatherCityEditorView;
import ru.elrinex.middleware.api.admin.dto.weather.City;
import ru.elrinex.middleware.api.admin.resource.weather.WeatherResource;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.weather.WeatherCity;
import ru.elrinex.middleware.model.weather.WeatherCityLocale;
import ru.elrinex.middleware.model.weather.WeatherProvider;
import ru.elrinex.middleware.model.weather.WeatherProviderCity;

public class WeatherCityResultGrid implements IsWidget {

    /**
     * Holds the event-bus registrations made in the constructor so the detach handler can remove
     * them.
     */
    private final List<HandlerRegistration> handlers = new ArrayList<>();
    private final AdmMessages admMessages;
    private final ListStore<City> listStore;
    private final EventBus eventBus;
    private final ResourceDelegate<WeatherResource> weatherResourceDelegate;
    private SimpleContainer panel;
    private WeatherCityEditorView weatherCityEditorView;

    @Inject
    public WeatherCityResultGrid(AdmMessages admMessages, EventBus eventBus, ResourceDelegate<WeatherResource> weatherResourceDelegate) {
        this.admMessages = admMessages;
        this.eventBus = eventBus;
        this.weatherResourceDelegate = weatherResourceDelegate;
        // Each row is keyed by the city id as a string, so id 42 becomes the key "42".
        listStore = new ListStore<>(city -> String.valueOf(city.getId()));
        // The subscription starts at construction, so results that arrive before asWidget is first
        // called still fill the store.
        handlers.add(eventBus.addHandler(WeatherCityResultEvent.TYPE, this::loadData));
    }

    private void loadData(WeatherCityResultEvent weatherCityResultEvent) {
        // The store is cleared first, so each new search result replaces the earlier rows instead
        // of adding to them.
        listStore.clear();
        listStore.addAll(weatherCityResultEvent.getCityResult().getCities());
    }

    @Override
    public Widget asWidget() {
        // The widget tree is built on the first call only, and later calls return the same
        // container.
        if (panel == null) {
            panel = new SimpleContainer();
            panel.addAttachHandler(event -> {
                // Registrations are removed on detach only, and they are added once, in the
                // constructor.
                if (!event.isAttached()) {
                    handlers.forEach(HandlerRegistration::removeHandler);
                }
            });
            // The value provider only reads the city name; setValue does nothing and the path is
            // null.
            ColumnConfig<City, String> nameColumn = new ColumnConfig<>(new ValueProvider<City, String>() {
                @Override
                public String getValue(City city) {
                    return city.getName();
                }

                @Override
                public void setValue(City city, String s) {

                }

                @Override
                public String getPath() {
                    return null;
                }
            }, 200, admMessages.weatherCityLabel());
            // Shows the city name as a button; returning false from handlesSelection leaves row
            // selection to the grid.
            TextButtonCell cityButton = new TextButtonCell() {

                @Override
                public boolean handlesSelection() {
                    return false;
                }
            };
            cityButton.addSelectHandler(event -> {
                // The context index is the row's position in listStore, which gives the clicked
                // City.
                int row = event.getContext().getIndex();
                City city = listStore.get(row);
                // If either editor field fails validation, nothing is built or saved and the
                // window stays open.
                if (!weatherCityEditorView.getProvider().isValid()) {
                    return;
                }
                if (!weatherCityEditorView.getCityLocaleDefault().isValid()) {
                    return;
                }
                Provider provider = weatherCityEditorView.getProvider().getCurrentValue();
                WeatherCity weatherCity = new WeatherCity();
                weatherCity.setProvider(provider);
                weatherCity.setCityLocaleDefault(weatherCityEditorView.getCityLocaleDefault().getCurrentValue());
                WeatherProviderCity weatherProviderCity = new WeatherProviderCity();
                // The provider link is always tagged OPEN_WEATHER_MAP, with the search result's id
                // as that provider's city id.
                weatherProviderCity.setWeatherProvider(WeatherProvider.OPEN_WEATHER_MAP);
                weatherProviderCity.setWeatherProviderCityId(city.getId());
                weatherCity.getWeatherProviderCity().add(weatherProviderCity);
                WeatherCityLocale weatherCityLocale = new WeatherCityLocale();
                // The new city gets one localized name: the default locale paired with the name
                // from the search result.
                weatherCityLocale.setLocale(weatherCity.getCityLocaleDefault());
                weatherCityLocale.setName(city.getName());
                weatherCity.getWeatherCityLocales().add(weatherCityLocale);
                // save runs asynchronously; the window stays open until onSuccess runs.
                weatherResourceDelegate.withCallback(new AsyncCallback<WeatherCity>() {
                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(WeatherCity weatherCity) {
                        // Here city is the clicked search row, and the callback's weatherCity
                        // parameter shadows the locally built one.
                        eventBus.fireEvent(new WeatherCitySelectEvent(city.getId()));
                        // Expects the container to sit two levels below a Window, which is hidden
                        // after a successful save.
                        Window w = (Window) panel.getParent().getParent();
                        w.hide();
                    }
                }).save(weatherCity);
            });

            nameColumn.setCell(cityButton);
            // The whole City is the column value, so the cell can read both coordinates.
            ColumnConfig<City, City> geoColumn = new ColumnConfig<>(new ValueProvider<City, City>() {
                @Override
                public City getValue(City city) {
                    return city;
                }

                @Override
                public void setValue(City city, City value) {

                }

                @Override
                public String getPath() {
                    return null;
                }
            }, 100, admMessages.weatherCityCoordLabel());
            geoColumn.setCell(new AbstractCell<City>() {
                @Override
                public void render(Context context, City city, SafeHtmlBuilder sb) {
                    InlineLabel inlineLabel = new InlineLabel();
                    inlineLabel.setText("Latitude: "+city.getCoordinates().getLatitude());
                    FlowPanel panel = new FlowPanel("p");
                    panel.add(inlineLabel);
                    sb.appendHtmlConstant(panel.getElement().getString());
                    inlineLabel.setText("Longitude: "+city.getCoordinates().getLongitude());
                    panel =new FlowPanel("p");
                    panel.add(inlineLabel);
                    sb.appendHtmlConstant(panel.getElement().getString());
                }
            });
            List<ColumnConfig<City, ?>> columns = new ArrayList<>();
            columns.add(nameColumn);
            columns.add(geoColumn);

            GridView<City> gridView = new GridView<>();
            // Auto-fill stretches the two columns to the grid width, and the empty text appears
            // when a search returns no cities.
            gridView.setAutoFill(true);
            gridView.setEmptyText(admMessages.weatherCityNoFound());

            Grid<City> dataGrid = new Grid<>(listStore, new ColumnModel<>(columns), gridView);
            panel.add(dataGrid);
        }
        return panel;
    }

    /**
     * Must be set before any name button is clicked, because the select handler reads the fields
     * of this view.
     */
    public void setWeatherCityEditorView(WeatherCityEditorView weatherCityEditorView) {
        this.weatherCityEditorView = weatherCityEditorView;
    }
}
