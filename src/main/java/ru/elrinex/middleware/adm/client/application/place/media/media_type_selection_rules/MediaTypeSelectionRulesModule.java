/*
 * Wires the media type selection rules page into GIN, binding its presenter, its proxy, and its
 * view interface to the nested view class.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_type_selection_rules;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class MediaTypeSelectionRulesModule extends AbstractPresenterModule {

    /**
     * Adds no members of its own; it hands
     * MediaTypeSelectionRulesPresenter.SLOT_MEDIA_TYPE_SELECTION_RULES to the PageView constructor
     * and inherits all other behaviour.
     */
    static class MediaTypeSelectionRulesView extends PageView<MediaTypeSelectionRulesUiHandlers>
            implements MediaTypeSelectionRulesPresenter.MyView {
        MediaTypeSelectionRulesView() {
            super(MediaTypeSelectionRulesPresenter.SLOT_MEDIA_TYPE_SELECTION_RULES);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(MediaTypeSelectionRulesPresenter.class, MediaTypeSelectionRulesPresenter.MyView.class,
                MediaTypeSelectionRulesView.class, MediaTypeSelectionRulesPresenter.MyProxy.class);
    }
}
