/*
 * Handler type for the device types view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.device_types;

import com.gwtplatform.mvp.client.UiHandlers;

interface DeviceTypesUiHandlers extends UiHandlers {
}
