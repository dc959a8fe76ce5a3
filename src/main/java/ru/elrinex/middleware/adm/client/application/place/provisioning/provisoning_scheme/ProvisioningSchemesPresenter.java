/*
 * Shows the provisioning schemes page. Its history token is provisioning_profiles, so any link or
 * navigation to this page has to use that string. The presenter is revealed in
 * ApplicationPresenter's main slot. The injected scheme grid presenter is kept by the constructor
 * and placed into this view's single slot in onBind. The view calls back through the handler
 * interface that this presenter implements.
 */
package ru.elrinex.middleware.adm.client.application.place.provisioning.provisoning_scheme;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.provisioning.ProvisioningSchemeGridPresenter;

public class ProvisioningSchemesPresenter
    extends Presenter<ProvisioningSchemesPresenter.MyView, ProvisioningSchemesPresenter.MyProxy>
    implements ProvisioningSchemesUiHandlers {
  interface MyView extends View, HasUiHandlers<ProvisioningSchemesUiHandlers> {
  }

  @ProxyStandard
  @NameToken("provisioning_profiles")
  interface MyProxy extends ProxyPlace<ProvisioningSchemesPresenter> {
  }

  /**
   * Holds one scheme grid, and setting a new presenter here replaces the old one.
   */
  public static final SingleSlot<ProvisioningSchemeGridPresenter> SLOT_PROVISIONING_SCHEMES = new SingleSlot<>();

  @Inject
  ProvisioningSchemesPresenter(EventBus eventBus, MyView view, MyProxy proxy,
      ProvisioningSchemeGridPresenter provisioningSchemeGridPresenter) {
    super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

    presenter = provisioningSchemeGridPresenter;

    getView().setUiHandlers(this);
  }

  ProvisioningSchemeGridPresenter presenter;

  @Override
  protected void onBind() {
    // The grid field is assigned in the constructor, so it is set by the time binding runs.
    setInSlot(SLOT_PROVISIONING_SCHEMES, presenter);
  }
}
