/*
 * Handler type for the tarifs view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.tarifs;

import com.gwtplatform.mvp.client.UiHandlers;

interface TarifsUiHandlers extends UiHandlers {
}
