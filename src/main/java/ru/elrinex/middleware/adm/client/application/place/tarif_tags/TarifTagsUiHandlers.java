/*
 * Handler type for the tarif tags view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.tarif_tags;

import com.gwtplatform.mvp.client.UiHandlers;

interface TarifTagsUiHandlers extends UiHandlers {
}
