/*
 * Handler type for the provisioning schemes view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.provisioning.provisoning_scheme;

import com.gwtplatform.mvp.client.UiHandlers;

interface ProvisioningSchemesUiHandlers extends UiHandlers {
}
