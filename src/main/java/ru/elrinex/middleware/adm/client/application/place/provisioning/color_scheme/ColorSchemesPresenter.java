/*
 * Shows the provisioning color schemes page under the provisioning_color_schemes token. When
 * revealed it sits in the application's main slot, and the injected color scheme grid presenter is
 * set into this view's single slot during binding. The constructor stores the grid and makes this
 * presenter the view's handler, and onBind relies on that order.
 */
package ru.elrinex.middleware.adm.client.application.place.provisioning.color_scheme;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.provisioning.ColorSchemeGridPresenter;

public class ColorSchemesPresenter
    extends Presenter<ColorSchemesPresenter.MyView, ColorSchemesPresenter.MyProxy>
    implements ColorSchemesUiHandlers {
  interface MyView extends View, HasUiHandlers<ColorSchemesUiHandlers> {
  }

  @ProxyStandard
  @NameToken("provisioning_color_schemes")
  interface MyProxy extends ProxyPlace<ColorSchemesPresenter> {
  }

  /**
   * The slot is typed to ColorSchemeGridPresenter, so only that presenter type can be set into it.
   */
  public static final SingleSlot<ColorSchemeGridPresenter> SLOT_COLOR_SCHEMES = new SingleSlot<>();

  @Inject
  ColorSchemesPresenter(EventBus eventBus, MyView view, MyProxy proxy,
      ColorSchemeGridPresenter colorSchemeGridPresenter) {
    // The last argument names the parent slot that the proxy reveals this presenter into.
    super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

    presenter = colorSchemeGridPresenter;

    getView().setUiHandlers(this);
  }

  ColorSchemeGridPresenter presenter;

  @Override
  protected void onBind() {
    // Called once when the presenter binds, so the grid is attached before the page is first
    // shown.
    setInSlot(SLOT_COLOR_SCHEMES, presenter);
  }
}
