/*
 * Handler type for the device stat channel view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.device_stat_channel;

import com.gwtplatform.mvp.client.UiHandlers;

interface DeviceStatChannelUiHandlers extends UiHandlers {
}
