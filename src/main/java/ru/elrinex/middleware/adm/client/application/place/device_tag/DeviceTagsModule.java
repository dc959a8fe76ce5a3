/*
 * Binds the device tags presenter, its proxy, and its view interface to the nested view class in
 * GIN.
 */
package ru.elrinex.middleware.adm.client.application.place.device_tag;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class DeviceTagsModule extends AbstractPresenterModule {

    /**
     * The constructor is its only code: it passes DeviceTagsPresenter.SLOT_DEVICE_TAG to PageView,
     * and nothing else is overridden.
     */
    static class DeviceTagsView extends PageView<DeviceTagsUiHandlers> implements DeviceTagsPresenter.MyView {
        DeviceTagsView() {
            super(DeviceTagsPresenter.SLOT_DEVICE_TAG);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(DeviceTagsPresenter.class, DeviceTagsPresenter.MyView.class, DeviceTagsView.class,
                DeviceTagsPresenter.MyProxy.class);
    }
}
