/*
 * Handler type for the channel types view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.channel_types;

import com.gwtplatform.mvp.client.UiHandlers;

interface ChannelTypesUiHandlers extends UiHandlers {
}
