/*
 * A grid of account subscriptions. The constructor adds its columns through the ImprovedGrid
 * Builder, keeps each ColumnConfig it gets back in a field, and applies the builder at the end.
 * The tarif appears twice: once as the Tarif entity drawn by EntityCell, and once as a plain name
 * string. The tarif name and the account full name are read through NullSafeValueProvider chains.
 * The start and stop dates share one DateCell.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.gwt.cell.client.DateCell;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;

import java.util.Date;

import ru.elrinex.gxt.client.data.NullSafeValueProvider;
import ru.elrinex.gxt.client.ui.field.DateTimeField;
import ru.elrinex.gxt.client.ui.grid.EntityCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AccountProperties;
import ru.elrinex.middleware.adm.client.data.properties.AccountSubscriptionProperties;
import ru.elrinex.middleware.adm.client.data.properties.TarifProperties;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Tarif;

public class AccountSubscriptionGrid extends ImprovedGrid<AccountSubscription> {

    private final ColumnConfig<AccountSubscription, Integer> idColumnConfig;
    private final ColumnConfig<AccountSubscription, Tarif> tarifColumnConfig;
    private final ColumnConfig<AccountSubscription, String> tarifNameColumnConfig;
    private final ColumnConfig<AccountSubscription, String> accountFullnameColumnConfig;
    private final ColumnConfig<AccountSubscription, Date> startDateColumnConfig;
    private final ColumnConfig<AccountSubscription, Date> stopDateColumnConfig;

    @Inject
    AccountSubscriptionGrid(AccountSubscriptionProperties properties, TarifProperties tarifProperties,
                            AccountProperties accountProperties, AdmMessages messages) {
        // properties.key() gives the key provider that identifies each subscription row in the
        // grid's store.
        super(properties.key());
        // Formats dates with DateTimeField.FORMAT, the same pattern the date-time editor fields
        // use, so the grid shows dates as they are typed.
        DateCell dateCell = new DateCell(DateTimeFormat.getFormat(DateTimeField.FORMAT));
        Builder builder = new Builder(this);
        idColumnConfig = builder.addIdColumn(properties.id());
        // The value of this column is the whole Tarif object, not a string. Widths here and below
        // are in pixels: 150 for text and 130 for dates.
        tarifColumnConfig = builder.addColumn(messages.field_tarif(), 150, properties.tarif());
        // EntityCell gets tarifName as the property it reads from the Tarif value.
        tarifColumnConfig.setCell(new EntityCell<>(tarifProperties.tarifName()));
        // Has the same field_tarif header as the column above but holds a String.
        // properties.tarif() is chained into tarifProperties.tarifName() through
        // NullSafeValueProvider.
        tarifNameColumnConfig = builder.addColumn(messages.field_tarif(), 150,
                new NullSafeValueProvider<AccountSubscription, String>(properties.tarif(), tarifProperties.tarifName()));
        // Reads the subscription's account and then its fullname through NullSafeValueProvider,
        // shown under the field_fullName header.
        accountFullnameColumnConfig = builder.addColumn(messages.field_fullName(), 150,
                new NullSafeValueProvider<AccountSubscription, String>(properties.account(), accountProperties.fullname()));
        startDateColumnConfig = builder.addColumn(messages.field_start(), 130, properties.start());
        startDateColumnConfig.setCell(dateCell);
        stopDateColumnConfig = builder.addColumn(messages.field_stop(), 130, properties.stop());
        stopDateColumnConfig.setCell(dateCell);
        // Runs after the last addColumn call, so every column collected above reaches the grid.
        builder.apply(this);
    }

    /**
     * The getters return the configs the builder handed back, the same objects whose cells the
     * constructor set.
     */
    public ColumnConfig<AccountSubscription, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<AccountSubscription, Tarif> getTarifColumnConfig() {
        return tarifColumnConfig;
    }

    public ColumnConfig<AccountSubscription, String> getTarifNameColumnConfig() {
        return tarifNameColumnConfig;
    }

    public ColumnConfig<AccountSubscription, String> getAccountFullnameColumnConfig() {
        return accountFullnameColumnConfig;
    }

    public ColumnConfig<AccountSubscription, Date> getStartDateColumnConfig() {
        return startDateColumnConfig;
    }

    public ColumnConfig<AccountSubscription, Date> getStopDateColumnConfig() {
        return stopDateColumnConfig;
    }
}
