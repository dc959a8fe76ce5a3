/*
 * A grid of sent commands. The constructor adds columns for id, creation time, device id and
 * account id through the ImprovedGrid Builder, then applies the builder to the grid. Rows are
 * keyed by properties.key().
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.gwt.cell.client.DateCell;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.inject.Inject;

import ru.elrinex.gxt.client.ui.field.DateTimeField;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.CommandProperties;
import ru.elrinex.middleware.model.command.Command;

public class CommandGrid extends ImprovedGrid<Command> {

    @Inject
    CommandGrid(CommandProperties properties, AdmMessages messages) {
        super(properties.key());
        Builder builder = new Builder(this);
        builder.addIdColumn(properties.id());
        // created is a Date shown with DateTimeField.FORMAT. The device and account columns show
        // the raw ids from deviceId and accountId, not names.
        builder.addColumn(messages.field_created(), 130, properties.created())
                .setCell(new DateCell(DateTimeFormat.getFormat(DateTimeField.FORMAT)));
        builder.addColumn(messages.field_device(), 80, properties.deviceId());
        builder.addColumn(messages.field_account(), 80, properties.accountId());
        builder.apply(this);
    }
}
