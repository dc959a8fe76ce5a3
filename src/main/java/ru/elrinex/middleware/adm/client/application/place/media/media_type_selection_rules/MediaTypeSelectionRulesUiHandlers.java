/*
 * Handler type for the media type selection rules view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_type_selection_rules;

import com.gwtplatform.mvp.client.UiHandlers;

interface MediaTypeSelectionRulesUiHandlers extends UiHandlers {
}
