/*
 * Callback through which the menu view reports that a link entry was chosen.
 */
package ru.elrinex.middleware.adm.client.application.widget.mainmenu;

import com.gwtplatform.mvp.client.UiHandlers;

import ru.elrinex.middleware.adm.client.data.model.menu.LinkMenuItem;

public interface MainMenuUiHandlers extends UiHandlers {

    void onLinkSelected(LinkMenuItem item);
}
