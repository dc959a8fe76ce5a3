/*
 * Maps the "device_tags" history token to a page shown in the application's main slot. The
 * injected device-tag grid presenter is kept in a field. At binding it is put into the page's
 * single slot, so the page shows the grid as its content.
 */
package ru.elrinex.middleware.adm.client.application.place.device_tag;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.NameToken;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;
import com.gwtplatform.mvp.client.proxy.ProxyPlace;

import ru.elrinex.middleware.adm.client.application.ApplicationPresenter;
import ru.elrinex.middleware.adm.client.application.widget.grid.DeviceTagGridPresenter;

public class DeviceTagsPresenter
        extends Presenter<DeviceTagsPresenter.MyView, DeviceTagsPresenter.MyProxy> implements DeviceTagsUiHandlers {

    @ProxyStandard
    @NameToken("device_tags")
    interface MyProxy extends ProxyPlace<DeviceTagsPresenter> {
    }

    interface MyView extends View, HasUiHandlers<DeviceTagsUiHandlers> {
    }

    /**
     * One presenter at a time fits here; setting it again would replace the existing one.
     */
    public static final SingleSlot<DeviceTagGridPresenter> SLOT_DEVICE_TAG = new SingleSlot<>();

    DeviceTagGridPresenter presenter;

    @Inject
    DeviceTagsPresenter(EventBus eventBus,
                        MyView view,
                        MyProxy proxy,
                        DeviceTagGridPresenter deviceTagGridPresenter) {
        // On reveal this view goes into the main slot of the application presenter.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        presenter = deviceTagGridPresenter;
        // The view routes its UI actions to this presenter.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Performed at binding, ahead of the first reveal, so the grid is present when the page
        // first appears.
        setInSlot(SLOT_DEVICE_TAG, presenter);
    }
}
