/*
 * Shows the media type selection rules page. GWTP reveals this presenter inside the main slot of
 * ApplicationPresenter when the history token matches. Its view hosts an injected grid presenter.
 * The constructor keeps that grid and registers this presenter as the view's handler, and onBind,
 * which runs after construction, puts the grid into the view's slot.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_type_selection_rules;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.media.MediaTypeSelectionRuleGridPresenter;

public class MediaTypeSelectionRulesPresenter
    extends
    Presenter<MediaTypeSelectionRulesPresenter.MyView, MediaTypeSelectionRulesPresenter.MyProxy>
    implements MediaTypeSelectionRulesUiHandlers {
  interface MyView extends View, HasUiHandlers<MediaTypeSelectionRulesUiHandlers> {
  }

  @ProxyStandard
  @NameToken("media_type_selection_rules")
  interface MyProxy extends ProxyPlace<MediaTypeSelectionRulesPresenter> {
  }

  /**
   * A single slot holds at most one presenter, so setting another grid here replaces the current
   * one.
   */
  public static final SingleSlot<MediaTypeSelectionRuleGridPresenter> SLOT_MEDIA_TYPE_SELECTION_RULES = new SingleSlot<>();

  @Inject
  MediaTypeSelectionRulesPresenter(EventBus eventBus, MyView view, MyProxy proxy,
      MediaTypeSelectionRuleGridPresenter mediaTypeSelectionRuleGridPresenter) {
    super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

    presenter = mediaTypeSelectionRuleGridPresenter;

    // Must come after super so that getView returns the injected view.
    getView().setUiHandlers(this);
  }

  MediaTypeSelectionRuleGridPresenter presenter;

  @Override
  protected void onBind() {
    // Uses the field set in the constructor, which is already filled because binding happens after
    // construction.
    setInSlot(SLOT_MEDIA_TYPE_SELECTION_RULES, presenter);
  }
}
