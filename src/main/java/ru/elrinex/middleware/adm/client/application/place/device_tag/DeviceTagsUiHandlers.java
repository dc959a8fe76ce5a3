/*
 * Handler type for the device tags view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.device_tag;

import com.gwtplatform.mvp.client.UiHandlers;

interface DeviceTagsUiHandlers extends UiHandlers {
}
