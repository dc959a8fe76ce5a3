/*
 * Handler type for the channels view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.channels;

import com.gwtplatform.mvp.client.UiHandlers;

interface ChannelsUiHandlers extends UiHandlers {
}
