/*
 * Shows the providers page. The presenter is revealed in ApplicationPresenter's main slot for the
 * providers token, and the injected provider grid presenter goes into its own single slot. The
 * constructor wires the view's handlers, and onBind mounts the grid once after construction.
 */
package ru.elrinex.middleware.adm.client.application.place.providers;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.ProviderGridPresenter;

public class ProvidersPresenter
    extends Presenter<ProvidersPresenter.MyView, ProvidersPresenter.MyProxy>
    implements ProvidersUiHandlers {
  interface MyView extends View, HasUiHandlers<ProvidersUiHandlers> {
  }

  /**
   * The proxy is generated without code splitting, so this presenter is loaded with the main
   * bundle.
   */
  @ProxyStandard
  @NameToken("providers")
  interface MyProxy extends ProxyPlace<ProvidersPresenter> {
  }

  public static final SingleSlot<ProviderGridPresenter> SLOT_PROVIDER = new SingleSlot<>();

  @Inject
  ProvidersPresenter(EventBus eventBus, MyView view, MyProxy proxy,
      ProviderGridPresenter providerGridPresenter) {
    super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

    presenter = providerGridPresenter;

    getView().setUiHandlers(this);
  }

  /**
   * Kept package-private and set only in the constructor, before onBind reads it.
   */
  ProviderGridPresenter presenter;

  @Override
  protected void onBind() {
    // Placing the child here makes its view part of this page whenever the page is shown.
    setInSlot(SLOT_PROVIDER, presenter);
  }

}
