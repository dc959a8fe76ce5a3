/*
 * Handler type for the color schemes view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.provisioning.color_scheme;

import com.gwtplatform.mvp.client.UiHandlers;

interface ColorSchemesUiHandlers extends UiHandlers {
}
