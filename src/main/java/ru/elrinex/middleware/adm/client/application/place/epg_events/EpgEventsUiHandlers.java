/*
 * Handler type for the EPG events view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_events;

import com.gwtplatform.mvp.client.UiHandlers;

interface EpgEventsUiHandlers extends UiHandlers {
}
