/*
 * Shows weather cities in an editable grid with columns for checkbox selection, id, default
 * locale, a display-only default flag, the name in the default locale and the provider name. Row
 * editing changes the locale and the default flag. Finishing an edit commits the store, sends the
 * row to updateDefaultCity on the weather REST resource, and reloads the grid on success.
 * City-select and locale-changed events on the bus trigger the same reload, and the row last
 * opened for editing is kept for callers.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.weather;

import com.google.gwt.cell.client.Cell;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.cell.core.client.form.CheckBoxCell;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.widget.core.client.event.CompleteEditEvent;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.validator.MaxLengthValidator;
import com.sencha.gxt.widget.core.client.grid.CheckBoxSelectionModel;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.ColumnModel;
import com.sencha.gxt.widget.core.client.grid.editing.GridRowEditing;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.event.WeatherCityLocaleChangedEvent;
import ru.elrinex.middleware.adm.client.application.event.WeatherCitySelectEvent;
import ru.elrinex.middleware.adm.client.data.properties.weather.WeatherCityProperties;
import ru.elrinex.middleware.api.admin.resource.weather.WeatherResource;
import ru.elrinex.middleware.model.weather.WeatherCity;
import ru.elrinex.middleware.model.weather.WeatherCityLocale;

public class WeatherCityGrid extends ImprovedGrid<WeatherCity> {

    /**
     * Holds the registrations of the two event bus handlers added in the constructor.
     */
    private final List<HandlerRegistration> handlers = new ArrayList<>();

    private final ResourceDelegate<WeatherResource> weatherResourceDelegate;
    /**
     * Row where the latest row edit started; null until a user opens a row for editing.
     */
    private WeatherCity currentWeatherCity;

    @Inject
    public WeatherCityGrid(EventBus eventBus, AdmMessages messages, WeatherCityProperties properties, ResourceDelegate<WeatherResource> weatherResourceDelegate) {
        super(properties.key());
        this.weatherResourceDelegate = weatherResourceDelegate;
        Builder builder = new Builder(this);
        // With auto-commit on, edits write straight into the WeatherCity objects instead of
        // staying as pending record changes.
        store.setAutoCommit(true);
        // Exists only to give the selection column a path; it reads as null and ignores writes,
        // and the selection model tracks checked rows itself.
        ValueProvider<WeatherCity, WeatherCity> valueProvider = new ValueProvider<WeatherCity, WeatherCity>() {
            @Override
            public WeatherCity getValue(WeatherCity weatherCity) {
                return null;
            }

            @Override
            public void setValue(WeatherCity object, WeatherCity value) {

            }

            @Override
            public String getPath() {
                return "weatherCity";
            }
        };
        CheckBoxSelectionModel<WeatherCity> selectionModel = new CheckBoxSelectionModel<>(valueProvider);
        List<ColumnConfig<WeatherCity, ?>> columns = new ArrayList<>();
        columns.add(selectionModel.getColumn());
        columns.add(builder.addIdColumn(properties.id()));
        ColumnConfig<WeatherCity, String> cityDefaultLocale = builder.addColumn(messages.weatherCityDefaultLocale(), 100, new ValueProvider<WeatherCity, String>() {
            @Override
            public String getValue(WeatherCity object) {
                return object.getCityLocaleDefault();
            }

            @Override
            public void setValue(WeatherCity object, String value) {
                object.setCityLocaleDefault(value);
            }

            @Override
            public String getPath() {
                return "cityLocaleDefault";
            }
        });
        columns.add(cityDefaultLocale);
        ColumnConfig<WeatherCity, Boolean> defaultColumn = builder.addColumn(messages.weatherCityDefault(), 100, new ValueProvider<WeatherCity, Boolean>() {
            @Override
            public Boolean getValue(WeatherCity object) {
                return object.getCityDefault();
            }

            // The default flag can only be set on a city that is not already the default
            @Override
            public void setValue(WeatherCity object, Boolean value) {
                // Example: editing a row whose flag is false to true stores true, while a row that
                // is already true stays true whatever the editor sends, so the default cannot be
                // cleared here.
                if (!object.getCityDefault()) {
                    object.setCityDefault(value);
                }
            }

            @Override
            public String getPath() {
                return "cityDefault";
            }
        });
        // Read-only checkbox rendering for the default flag column
        CheckBoxCell checkboxCell = new CheckBoxCell() {
            @Override
            public void render(Cell.Context context, Boolean value, SafeHtmlBuilder sb) {
                CheckBoxCellOptions opts = new CheckBoxCellOptions();
                opts.setName(name);
                opts.setReadonly(isReadOnly());
                // Always disabled, so the grid cell only displays the flag, and a null flag
                // renders unchecked; changes go through the row editor's CheckBox instead.
                opts.setDisabled(true);
                opts.setBoxLabel(getBoxLabel());
                getAppearance().render(sb, value == null ? false : value, opts);
            }
        };
        defaultColumn.setCell(checkboxCell);
        columns.add(defaultColumn);
        columns.add(builder.addColumn(messages.weatherCityName(), 100, new ValueProvider<WeatherCity, String>() {
            @Override
            public String getValue(WeatherCity object) {
                String value = "";
                // Scans every locale and keeps the last one whose code matches the default locale,
                // ignoring case. With locales en and ru and a default of EN it returns the en
                // name; with no match it returns an empty string.
                for (WeatherCityLocale weatherCityLocale : object.getWeatherCityLocales()) {
                    if (object.getCityLocaleDefault().equalsIgnoreCase(weatherCityLocale.getLocale())) {
                        value = weatherCityLocale.getName();
                    }
                }
                return value;
            }

            // Does nothing: the name is derived from the locale list, and no editor is attached to
            // this column.
            @Override
            public void setValue(WeatherCity object, String value) {

            }

            @Override
            public String getPath() {
                return "weatherCityName";
            }
        }));
        columns.add(builder.addColumn(messages.weatherCityProvider(), 100, new ValueProvider<WeatherCity, String>() {
            @Override
            public String getValue(WeatherCity object) {
                // Display only: setValue does nothing and no editor is added for the provider.
                return object.getProvider().getProviderName();
            }

            @Override
            public void setValue(WeatherCity object, String value) {

            }

            @Override
            public String getPath() {
                return "provider";
            }
        }));
        builder.apply(this);
        // Swaps in the assembled column model; columns appear in the order they were added to the
        // list.
        reconfigure(getStore(), new ColumnModel<>(columns));
        GridRowEditing<WeatherCity> editing = new GridRowEditing<>(this);
        editing.addCompleteEditHandler(this::onCompleteEdit);
        // Remembers the row being edited, which getCurrentWeatherCity returns.
        editing.addStartEditHandler(event -> {
            currentWeatherCity = store.get(event.getEditCell().getRow());
        });

        // Locale editor: required, starts as EN and accepts at most two characters, so EN passes
        // while ENG or an empty value fails validation.
        TextField localeText = new TextField();
        localeText.setAllowBlank(false);
        localeText.setValue("EN");
        localeText.addValidator(new MaxLengthValidator(2));
        editing.addEditor(cityDefaultLocale, localeText);

        // A plain CheckBox edits the default flag, and its value still passes through the setValue
        // guard above.
        editing.addEditor(defaultColumn, new CheckBox());

        // Both bus events lead to a full reload from the loader, so the grid shows what the server
        // holds.
        handlers.add(eventBus.addHandler(WeatherCitySelectEvent.TYPE, (WeatherCitySelectEvent event) -> {
            reloadStore();
        }));

        handlers.add(eventBus.addHandler(WeatherCityLocaleChangedEvent.TYPE, (WeatherCityLocaleChangedEvent event) -> {
            reloadStore();
        }));
    }

    public WeatherCity getCurrentWeatherCity() {
        return currentWeatherCity;
    }

    private void onCompleteEdit(CompleteEditEvent<?> event) {
        // Commits any pending record changes so the row read next carries the edited values.
        store.commitChanges();
        WeatherCity weatherCity = store.get(event.getEditCell().getRow());
        // Sends the whole edited city to updateDefaultCity; on success the grid reloads from its
        // loader.
        weatherResourceDelegate.withCallback(new AsyncCallback<WeatherCity>() {
            @Override
            public void onFailure(Throwable caught) {

            }

            @Override
            public void onSuccess(WeatherCity updated) {
                reloadStore();
            }
        }).updateDefaultCity(weatherCity);
    }

    public void reloadStore() {
        // Asks the grid's loader to fetch again, which refills the store.
        getLoader().load();
    }

}
