/*
 * Handler type for the provider networks view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_networks;

import com.gwtplatform.mvp.client.UiHandlers;

interface ProviderNetworksUiHandlers extends UiHandlers {
}
