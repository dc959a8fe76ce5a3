package ru.elrinex.middleware.adm.client.application.widget.editor.weather;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ListStore;
import com.sencha.gxt.data.shared.loader.FilterConfig;
import com.sencha.gxt.widget.core.client.container.HBoxLayoutContainer;
import com.sencha.gxt.widget.core.client.container.MarginData;
import com.sencha.gxt.widget.core.client.container.VBoxLayoutContainer;
import com.sencha.gxt.widget.core.client.event.CompleteEditEvent;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.validator.MaxLengthValidator;
import com.sencha.gxt.widget.core.client.grid.CheckBoxSelectionModel;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.ColumnModel;
import com.sencha.gxt.widget.core.client.grid.Grid;
import com.sencha.gxt.widget.core.client.grid.GridView;
import com.sencha.gxt.widget.core.client.grid.editing.GridRowEditing;
import com.sencha.gxt.widget.core.client.toolbar.ToolBar;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.data.loader.LoadConfig;
import ru.elrinex.gxt.client.data.loader.LoadConfigBean;
import ru.elrinex.gxt.client.data.loader.RestPagingLoader;
import ru.elrinex.gxt.client.dispatch.rest.RestProxy;
import ru.elrinex.gxt.client.resources.icon.IconResources;
import ru.elrinex.gxt.client.ui.ActionTextButton;
import ru.elrinex.gxt.client.util.FilterConfigFactory;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.event.WeatherCityLocaleChangedEvent;
import ru.elrinex.middleware.adm.client.application.ui.Defaults;
import ru.elrinex.middleware.api.admin.resource.weather.WeatherCityLocaleResource;
import ru.elrinex.middleware.model.weather.WeatherCity;
import ru.elrinex.middleware.model.weather.WeatherCityLocale;

/**
 * Editor for the locales of one weather city. Rows are edited in the grid and each finished edit
 * is saved to the server at once, so the inherited form save buttons are not used.
 */
public class WeatherCityLocaleEditorView extends AbstractEditorView<WeatherCityLocale, Integer> {

    private final AdmMessages admMessages;
    /**
     * Rows are keyed by their id as text. For example, id 12 gives "12", and a row not yet saved
     * gives "null".
     */
    private final ListStore<WeatherCityLocale> store = new ListStore<>(item -> modelKey(item));
    private final IconResources iconResources;
    private final ResourceDelegate<WeatherCityLocaleResource> weatherCityLocaleResourceDelegate;
    private final EventBus eventBus;
    private Grid<WeatherCityLocale> weatherCityLocaleGrid;
    private WeatherCity weatherCity;

    @Inject
    public WeatherCityLocaleEditorView(final Binder binder,
                                EventBus eventBus,
                                Driver driver,
                                AdmMessages admMessages,
                                IconResources iconResources,
                                ResourceDelegate<WeatherCityLocaleResource> weatherCityLocaleResourceDelegate) {
        super(eventBus, driver);
        this.admMessages = admMessages;
        this.iconResources = iconResources;
        this.weatherCityLocaleResourceDelegate = weatherCityLocaleResourceDelegate;
        this.eventBus = eventBus;
        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

    /**
     * The city filters which locales are loaded, and it is attached to every row saved after this
     * call. Setting it reloads the grid straight away.
     */
    public void setWeatherCity(WeatherCity weatherCity) {
        this.weatherCity = weatherCity;
        load();
    }

    @Override
    protected void initWidget(final IsWidget widget) {
        super.initWidget(widget);

        // Each row is saved when its edit completes, so the form-level save buttons are taken out
        // of the window.
        saveButton.removeFromParent();
        saveAndCloseButton.removeFromParent();

        final List<ColumnConfig<WeatherCityLocale, ?>> columns = new ArrayList<>();

        // This provider only backs the checkbox selection column. It reads and writes nothing on
        // the row.
        ValueProvider<WeatherCityLocale, WeatherCityLocale> vp = new ValueProvider<WeatherCityLocale, WeatherCityLocale>() {
            @Override
            public WeatherCityLocale getValue(WeatherCityLocale wcl) {
                return null;
            }

            @Override
            public void setValue(WeatherCityLocale weatherCityLocale, WeatherCityLocale object) {

            }

            @Override
            public String getPath() {
                return "weatherCityLocale";
            }
        };

        final CheckBoxSelectionModel<WeatherCityLocale> selectionModel = new CheckBoxSelectionModel<>(vp);
        columns.add(selectionModel.getColumn());

        ColumnConfig<WeatherCityLocale, String> columnLocale = new ColumnConfig<>(new ValueProvider<WeatherCityLocale, String>() {
            @Override
            public String getValue(final WeatherCityLocale weatherCityLocale) {
                return weatherCityLocale.getLocale();
            }

            @Override
            public void setValue(final WeatherCityLocale weatherCityLocale, final String value) {
                weatherCityLocale.setLocale(value);
            }

            @Override
            public String getPath() {
                return "locale";
            }
        }, 200, admMessages.weatherCityLocale());
        columns.add(columnLocale);

        ColumnConfig<WeatherCityLocale, String> columnName = new ColumnConfig<>(new ValueProvider<WeatherCityLocale,
                String>() {
            @Override
            public String getValue(final WeatherCityLocale weatherCityLocale) {
                return weatherCityLocale.getName();
            }

            @Override
            public void setValue(final WeatherCityLocale weatherCityLocale, final String value) {
                weatherCityLocale.setName(value);
            }

            @Override
            public String getPath() {
                return "name";
            }
        }, 200, admMessages.weatherCityName());
        columns.add(columnName);

        final ColumnModel<WeatherCityLocale> columnModel = new ColumnModel<>(columns);

        final GridView<WeatherCityLocale> gridView = new GridView<>();
        gridView.setAutoFill(true);
        weatherCityLocaleGrid = new Grid<>(store, columnModel, gridView);
        weatherCityLocaleGrid.setHeight(600);
        weatherCityLocaleGrid.setWidth(500);

        GridRowEditing<WeatherCityLocale> editing = new GridRowEditing<>(weatherCityLocaleGrid);
        editing.addCompleteEditHandler(this::onCompleteEdit);
        // A cancelled row without an id was added but never saved, so it is dropped from the
        // store.
        editing.addCancelEditHandler(event -> {
                    int index = event.getEditCell().getRow();
                    WeatherCityLocale wcl = store.get(index);
                    if (wcl != null && wcl.getId() == null) {
                        store.remove(index);
                        store.commitChanges();
                    }
                }
        );

        TextField localeField = new TextField();
        // The locale is required and holds at most 2 characters.
        localeField.setAllowBlank(false);
        localeField.addValidator(new MaxLengthValidator(2));
        editing.addEditor(columnLocale, localeField);

        TextField nameField = new TextField();
        // The name is required and holds at most 254 characters.
        nameField.setAllowBlank(false);
        nameField.addValidator(new MaxLengthValidator(254));
        editing.addEditor(columnName, nameField);

        // top toolbar with actions:
        final ToolBar topToolBar = new ToolBar();

        ActionTextButton addButton = new ActionTextButton();
        addButton.setToolTip(admMessages.add());
        addButton.setIcon(iconResources.add());
        addButton.addSelectHandler(event -> {
            WeatherCityLocale weatherCityLocale = new WeatherCityLocale();
            // Any open edit is cancelled before the new row is inserted at the top. Editing then
            // starts on that row at column 0.
            editing.cancelEditing();
            store.add(0, weatherCityLocale);
            int row = store.indexOf(weatherCityLocale);
            editing.startEditing(new Grid.GridCell(row, 0));
        });
        topToolBar.add(addButton);

        ActionTextButton removeButton = new ActionTextButton();
        removeButton.setToolTip(admMessages.delete());
        removeButton.setIcon(iconResources.remove());
        removeButton.addSelectHandler(event -> {
            // Deletes the selected row on the server by its id and reloads the grid on success. On
            // failure the grid is left as it was. With no saved row selected there is nothing to
            // delete.
            WeatherCityLocale selected = weatherCityLocaleGrid.getSelectionModel().getSelectedItem();
            if (selected == null || selected.getId() == null) {
                return;
            }
            int id = selected.getId();
            AsyncCallback<Object> callback = new AsyncCallback<Object>() {
                @Override
                public void onFailure(Throwable throwable) {
                }

                @Override
                public void onSuccess(Object o) {
                    load();
                }
            };
            weatherCityLocaleResourceDelegate.withCallback(callback).delete(id);
        });
        topToolBar.add(removeButton);

        VBoxLayoutContainer vbox = new VBoxLayoutContainer();
        vbox.setVBoxLayoutAlign(VBoxLayoutContainer.VBoxLayoutAlign.STRETCH);
        vbox.setLayoutData(new MarginData(Defaults.FORM_MARGIN, Defaults.FORM_MARGIN, Defaults.FORM_MARGIN, Defaults
                .FORM_MARGIN));

        vbox.setHeight(600);
        vbox.setWidth(500);

        HBoxLayoutContainer hbox = new HBoxLayoutContainer();
        hbox.setLayoutData(new MarginData(Defaults.FORM_MARGIN, Defaults.FORM_MARGIN, Defaults.FORM_MARGIN, Defaults.FORM_MARGIN));
        hbox.add(topToolBar);

        vbox.add(hbox);
        vbox.add(weatherCityLocaleGrid);
        window.add(vbox);
    }

    /**
     * Attaches the current city to the edited row and commits it in the store before sending it to
     * be saved. On success the grid is reloaded and a WeatherCityLocaleChangedEvent is fired. On
     * failure nothing happens and the row stays as edited.
     */
    private void onCompleteEdit(CompleteEditEvent<?> event) {
        int index = event.getEditCell().getRow();
        WeatherCityLocale weatherCityLocale = store.get(index);
        weatherCityLocale.setWeatherCity(weatherCity);
        store.commitChanges();

        AsyncCallback<WeatherCityLocale> callback = new AsyncCallback<WeatherCityLocale>() {
            @Override
            public void onFailure(final Throwable throwable) {
            }

            @Override
            public void onSuccess(final WeatherCityLocale updated) {
                load();
                eventBus.fireEvent(new WeatherCityLocaleChangedEvent());
            }
        };
        weatherCityLocaleResourceDelegate.withCallback(callback).save(weatherCityLocale);
    }

    /**
     * The store is cleared and a new loader is built on every load, so the filter always matches
     * the city set at that moment.
     */
    private void load() {
        weatherCityLocaleGrid.getStore().clear();
        weatherCityLocaleGrid.setLoader(createRestPagingLoader());
        weatherCityLocaleGrid.getLoader().load();
    }

    private RestPagingLoader<WeatherCityLocale, Integer, WeatherCityLocaleResource> createRestPagingLoader() {
        LoadConfig loadConfig = new LoadConfigBean();

        // Without a city no filter is added and every locale is requested. With city id 7 the
        // filter is "weatherCity.id" "=" "7", typed as a string.
        if (weatherCity != null) {
            FilterConfig filterConfig = FilterConfigFactory.createFilterConfig("weatherCity.id", "=",
                    weatherCity.getId().toString(), "string");
            loadConfig.getFilters().add(filterConfig);
        }

        RestPagingLoader<WeatherCityLocale, Integer, WeatherCityLocaleResource> restPagingLoader = new RestPagingLoader<>(new
                RestProxy<>(weatherCityLocaleResourceDelegate), loadConfig);
        // Each result replaces the store's rows, also when a column header sorts the grid anew.
        restPagingLoader.addLoadHandler(event ->
                weatherCityLocaleGrid.getStore().replaceAll(event.getLoadResult().getData())
        );

        return restPagingLoader;
    }

    private static String modelKey(final WeatherCityLocale wcl) {
        return String.valueOf(wcl.getId());
    }

    interface Binder extends UiBinder<Widget, WeatherCityLocaleEditorView> {
    }

    interface Driver extends SimpleBeanEditorDriver<WeatherCityLocale, WeatherCityLocaleEditorView> {
    }


}
