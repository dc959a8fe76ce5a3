/*
 * Marker interface for command grid UI handlers; it declares no methods.
 */
package ru.elrinex.middleware.adm.client.application.widget.gridhandlers;

import com.gwtplatform.mvp.client.UiHandlers;

public interface CommandGridUiHandlers extends UiHandlers {
}
