/*
 * Handler type for the devices view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.devices;

import com.gwtplatform.mvp.client.UiHandlers;

interface DevicesUiHandlers extends UiHandlers {
}
