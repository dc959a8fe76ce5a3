/*
 * Handler type for the media servers view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_servers;

import com.gwtplatform.mvp.client.UiHandlers;

interface MediaServersUiHandlers extends UiHandlers {
}
