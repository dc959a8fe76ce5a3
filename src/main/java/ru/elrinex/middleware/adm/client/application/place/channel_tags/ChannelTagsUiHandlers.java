/*
 * Handler type for the channel tags view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.channel_tags;

import com.gwtplatform.mvp.client.UiHandlers;

interface ChannelTagsUiHandlers extends UiHandlers {
}
