/*
 * Client bundle of the tool bar icons; GWT finds each image by its method name.
 */
package ru.elrinex.gxt.client.resources.icon;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;

public interface IconResources extends ClientBundle {

    ImageResource add();

    ImageResource remove();
}
