/*
 * Registers the devices page with GIN by binding its presenter, its proxy, and its view interface
 * to the nested view.
 */
package ru.elrinex.middleware.adm.client.application.place.devices;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class DevicesModule extends AbstractPresenterModule {

    /**
     * Inherits everything from PageView; its constructor only passes DevicesPresenter.SLOT_DEVICE.
     */
    static class DevicesView extends PageView<DevicesUiHandlers> implements DevicesPresenter.MyView {
        DevicesView() {
            super(DevicesPresenter.SLOT_DEVICE);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(DevicesPresenter.class, DevicesPresenter.MyView.class, DevicesView.class,
                DevicesPresenter.MyProxy.class);
    }
}
