/*
 * Handler type for the EPG source channels view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_source_channels;

import com.gwtplatform.mvp.client.UiHandlers;

interface EpgSourceChannelsUiHandlers extends UiHandlers {
}
