/*
 * Shows the provider domains page as a child of the application's main slot, reached through the
 * provider_domains history token. The injected domain grid presenter is kept by the constructor
 * and mounted into this view's single slot in onBind. The view reports user actions back through
 * the handler interface this presenter implements.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_domains;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.ProviderDomainGridPresenter;

public class ProviderDomainsPresenter
    extends Presenter<ProviderDomainsPresenter.MyView, ProviderDomainsPresenter.MyProxy>
    implements ProviderDomainsUiHandlers {
  interface MyView extends View, HasUiHandlers<ProviderDomainsUiHandlers> {
  }

  @ProxyStandard
  @NameToken("provider_domains")
  interface MyProxy extends ProxyPlace<ProviderDomainsPresenter> {
  }

  /**
   * The view is expected to bind this slot to a widget area, and the grid presenter appears there.
   */
  public static final SingleSlot<ProviderDomainGridPresenter> SLOT_PROVIDER_DOMAIN = new SingleSlot<>();

  @Inject
  ProviderDomainsPresenter(EventBus eventBus, MyView view, MyProxy proxy,
      ProviderDomainGridPresenter providerDomainGridPresenter) {
    // Passing SLOT_MAIN makes GWTP reveal this page in ApplicationPresenter's main content area.
    super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

    presenter = providerDomainGridPresenter;

    getView().setUiHandlers(this);
  }

  ProviderDomainGridPresenter presenter;

  @Override
  protected void onBind() {
    // Runs once on binding, so the grid is set in place a single time rather than on every reveal.
    setInSlot(SLOT_PROVIDER_DOMAIN, presenter);
  }
}
