/*
 * Shows the provider networks page. Navigating to the provider_networks token reveals this
 * presenter in the application's main slot. An injected network grid presenter is stored by the
 * constructor and mounted into the view's single slot when the presenter binds. The view gets this
 * presenter as its handler so user actions can reach it.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_networks;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.ProviderNetworkGridPresenter;

public class ProviderNetworksPresenter
    extends Presenter<ProviderNetworksPresenter.MyView, ProviderNetworksPresenter.MyProxy>
    implements ProviderNetworksUiHandlers {
  interface MyView extends View, HasUiHandlers<ProviderNetworksUiHandlers> {
  }

  @ProxyStandard
  @NameToken("provider_networks")
  interface MyProxy extends ProxyPlace<ProviderNetworksPresenter> {
  }

  /**
   * Public and static so the view can refer to it when it maps the slot to its own container.
   */
  public static final SingleSlot<ProviderNetworkGridPresenter> SLOT_PROVIDER_NETWORK = new SingleSlot<>();

  @Inject
  ProviderNetworksPresenter(EventBus eventBus, MyView view, MyProxy proxy,
      ProviderNetworkGridPresenter providerNetworkGridPresenter) {
    super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

    presenter = providerNetworkGridPresenter;

    // Without this call the view has no handler to forward events to.
    getView().setUiHandlers(this);
  }

  ProviderNetworkGridPresenter presenter;

  @Override
  protected void onBind() {
    setInSlot(SLOT_PROVIDER_NETWORK, presenter);
  }
}
