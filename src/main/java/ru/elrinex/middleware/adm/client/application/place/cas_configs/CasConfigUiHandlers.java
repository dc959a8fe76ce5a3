/*
 * Handler type for the CAS config view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_configs;

import com.gwtplatform.mvp.client.UiHandlers;

interface CasConfigUiHandlers extends UiHandlers {
}
