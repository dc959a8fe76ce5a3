/*
 * Handler type for the EPG sources view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_sources;

import com.gwtplatform.mvp.client.UiHandlers;

interface EpgSourcesUiHandlers extends UiHandlers {
}
