/*
 * Handler type for the provider domains view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_domains;

import com.gwtplatform.mvp.client.UiHandlers;

interface ProviderDomainsUiHandlers extends UiHandlers {
}
