/*
 * Registers the device stat channel page with GIN: its presenter, its proxy, and its view
 * interface mapped to the nested PageView subclass.
 */
package ru.elrinex.middleware.adm.client.application.place.device_stat_channel;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class DeviceStatChannelModule extends AbstractPresenterModule {

    /**
     * Contains nothing but a constructor that gives PageView
     * DeviceStatChannelPresenter.SLOT_DEVICE_STAT_CHANNEL, so all other behaviour is inherited.
     */
    static class DeviceStatChannelView extends PageView<DeviceStatChannelUiHandlers>
            implements DeviceStatChannelPresenter.MyView {
        DeviceStatChannelView() {
            super(DeviceStatChannelPresenter.SLOT_DEVICE_STAT_CHANNEL);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(DeviceStatChannelPresenter.class, DeviceStatChannelPresenter.MyView.class,
                DeviceStatChannelView.class, DeviceStatChannelPresenter.MyProxy.class);
    }
}
