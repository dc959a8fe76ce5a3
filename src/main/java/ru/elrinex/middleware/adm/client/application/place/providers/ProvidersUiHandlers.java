/*
 * Handler type for the providers view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.providers;

import com.gwtplatform.mvp.client.UiHandlers;

interface ProvidersUiHandlers extends UiHandlers {
}
