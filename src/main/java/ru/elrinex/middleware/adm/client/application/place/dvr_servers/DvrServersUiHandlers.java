/*
 * Handler type for the DVR servers view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.dvr_servers;

import com.gwtplatform.mvp.client.UiHandlers;

interface DvrServersUiHandlers extends UiHandlers {
}
