/*
 * A menu keyed by media server class. The constructor adds nothing itself. addPresentMenuItems
 * registers HttpMediaServer and MulticastMediaServer with their localized labels, so the caller
 * must run it before this class's entries appear.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.media;

import com.google.inject.Inject;

import ru.elrinex.gxt.client.ui.menu.ClassMenu;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.media.HttpMediaServer;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.model.media.MulticastMediaServer;

public class MediaServerMenu extends ClassMenu<MediaServer> {

    private final AdmMessages messages;

    @Inject
    MediaServerMenu(AdmMessages messages) {
        this.messages = messages;
    }

    public void addPresentMenuItems() {
        addMenuItem(HttpMediaServer.class, messages.mediaServer_http());
        addMenuItem(MulticastMediaServer.class, messages.mediaServer_multicast());
    }
}
