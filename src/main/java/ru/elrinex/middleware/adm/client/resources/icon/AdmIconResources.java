/*
 * Declares the admin client's named icon accessors as a GWT image resource interface that extends
 * the shared IconResources. Each accessor's @Source annotation names the image file behind it, and
 * callers ask for an icon only by accessor name. A picture can therefore be swapped by editing one
 * annotation, with no change to the code that uses the icon.
 */
package ru.elrinex.middleware.adm.client.resources.icon;

import com.google.gwt.resources.client.ImageResource;

import ru.elrinex.gxt.client.resources.icon.IconResources;

/**
 * The client's icons; each shows the blank placeholder blank.png.
 */
public interface AdmIconResources extends IconResources {

    @Source("blank.png")
    ImageResource actor();
    @Source("blank.png")
    ImageResource administrator();
    @Source("blank.png")
    ImageResource age();
    @Source("blank.png")
    ImageResource category();
    @Source("blank.png")
    ImageResource channels();
    @Source("blank.png")
    ImageResource clients();
    @Source("blank.png")
    ImageResource command();
    @Source("blank.png")
    ImageResource contract();
    @Source("blank.png")
    ImageResource copyright();
    @Source("blank.png")
    ImageResource device();
    @Source("blank.png")
    ImageResource devices();
    @Source("blank.png")
    ImageResource domain();
    @Source("blank.png")
    ImageResource epg();
    @Source("blank.png")
    ImageResource favorite();
    @Source("blank.png")
    ImageResource lock();
    @Source("blank.png")
    ImageResource movie();
    @Source("blank.png")
    ImageResource movieProjector();
    @Source("blank.png")
    ImageResource network();
    @Source("blank.png")
    ImageResource pack();
    @Source("blank.png")
    ImageResource pallet();
    @Source("blank.png")
    ImageResource provider();
    @Source("blank.png")
    ImageResource quality();
    @Source("blank.png")
    ImageResource remoteControl();
    @Source("blank.png")
    ImageResource reportCard();
    @Source("blank.png")
    ImageResource retroTv();
    @Source("blank.png")
    ImageResource settings();
    @Source("blank.png")
    ImageResource tv();
    @Source("blank.png")
    ImageResource verticalSettingsMixer();
    @Source("blank.png")
    ImageResource videoCall();
    @Source("blank.png")
    ImageResource vodTag();
}
