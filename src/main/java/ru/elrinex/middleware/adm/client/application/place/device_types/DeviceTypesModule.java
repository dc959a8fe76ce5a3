/*
 * Wires the device types page into GIN, binding the presenter, the proxy, and the view interface
 * to a PageView subclass.
 */
package ru.elrinex.middleware.adm.client.application.place.device_types;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class DeviceTypesModule extends AbstractPresenterModule {

    /**
     * It adds no members; it only supplies DeviceTypesPresenter.SLOT_DEVICE_TYPE to the PageView
     * constructor.
     */
    static class DeviceTypesView extends PageView<DeviceTypesUiHandlers> implements DeviceTypesPresenter.MyView {
        DeviceTypesView() {
            super(DeviceTypesPresenter.SLOT_DEVICE_TYPE);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(DeviceTypesPresenter.class, DeviceTypesPresenter.MyView.class, DeviceTypesView.class,
                DeviceTypesPresenter.MyProxy.class);
    }
}
