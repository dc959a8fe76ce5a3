/*
 * Handler type for the EPG auto replace view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replaces;

import com.gwtplatform.mvp.client.UiHandlers;

interface EpgAutoReplaceUiHandlers extends UiHandlers {
}
