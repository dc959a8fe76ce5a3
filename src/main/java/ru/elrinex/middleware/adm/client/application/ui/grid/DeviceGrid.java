/*
 * A grid of devices. The constructor adds the identity, network, type, owner and online-time
 * columns through the ImprovedGrid Builder, then applies the builder. Device type and account are
 * objects on a Device, so their columns read a string through NullSafeValueProvider chains rather
 * than showing the objects.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.gwt.cell.client.DateCell;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.inject.Inject;

import ru.elrinex.gxt.client.data.NullSafeValueProvider;
import ru.elrinex.gxt.client.ui.field.DateTimeField;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AccountProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.model.Device;

public class DeviceGrid extends ImprovedGrid<Device> {

    @Inject
    DeviceGrid(DeviceProperties properties, DeviceTypeProperties deviceTypeProperties,
               AccountProperties accountProperties, AdmMessages messages) {
        super(properties.key());
        // One DateCell in DateTimeField.FORMAT is shared by the firstOnline and lastOnline
        // columns.
        DateCell dateCell = new DateCell(DateTimeFormat.getFormat(DateTimeField.FORMAT));
        Builder builder = new Builder(this);
        builder.addIdColumn(properties.id());
        builder.addColumn(messages.field_uniqueId(), 150, properties.uniqueId());
        builder.addColumn(messages.field_macAddress(), 120, properties.macAddress());
        // Chains properties.deviceType() into deviceTypeProperties.deviceType() to show the type's
        // own deviceType string.
        builder.addColumn(messages.field_deviceType(), 100,
                new NullSafeValueProvider<Device, String>(properties.deviceType(), deviceTypeProperties.deviceType()));
        // Has the field_account header but shows the owner's fullname, read from
        // properties.account() and then accountProperties.fullname().
        builder.addColumn(messages.field_account(), 150,
                new NullSafeValueProvider<Device, String>(properties.account(), accountProperties.fullname()));
        builder.addColumn(messages.field_ipaddr(), 100, properties.ipaddr());
        builder.addColumn(messages.field_firstOnline(), 120, properties.firstOnline()).setCell(dateCell);
        builder.addColumn(messages.field_lastOnline(), 120, properties.lastOnline()).setCell(dateCell);
        builder.addColumn(messages.field_wsConnected(), 80, properties.wsConnected());
        // Runs after every addColumn, so all nine columns reach the grid.
        builder.apply(this);
    }
}
