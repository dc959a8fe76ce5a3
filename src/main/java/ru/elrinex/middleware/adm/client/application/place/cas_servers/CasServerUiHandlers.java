/*
 * Handler type for the CAS server view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_servers;

import com.gwtplatform.mvp.client.UiHandlers;

interface CasServerUiHandlers extends UiHandlers {
}
