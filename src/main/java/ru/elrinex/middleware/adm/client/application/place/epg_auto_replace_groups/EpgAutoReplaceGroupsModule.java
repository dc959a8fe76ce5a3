/*
 * Registers the EPG auto replace groups page with GIN: the presenter, its proxy, and its view
 * interface bound to the nested view below.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replace_groups;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class EpgAutoReplaceGroupsModule extends AbstractPresenterModule {

    /**
     * Typed on the singular EpgAutoReplaceGroupUiHandlers; its constructor only gives PageView the
     * presenter's SLOT_EPG_AUTO_REPLACE_GROUP constant.
     */
    static class EpgAutoReplaceGroupsView extends PageView<EpgAutoReplaceGroupUiHandlers>
            implements EpgAutoReplaceGroupsPresenter.MyView {
        EpgAutoReplaceGroupsView() {
            super(EpgAutoReplaceGroupsPresenter.SLOT_EPG_AUTO_REPLACE_GROUP);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(EpgAutoReplaceGroupsPresenter.class, EpgAutoReplaceGroupsPresenter.MyView.class,
                EpgAutoReplaceGroupsView.class, EpgAutoReplaceGroupsPresenter.MyProxy.class);
    }
}
