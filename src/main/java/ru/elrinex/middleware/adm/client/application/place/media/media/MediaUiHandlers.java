/*
 * Handler type for the media view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media;

import com.gwtplatform.mvp.client.UiHandlers;

interface MediaUiHandlers extends UiHandlers {
}
