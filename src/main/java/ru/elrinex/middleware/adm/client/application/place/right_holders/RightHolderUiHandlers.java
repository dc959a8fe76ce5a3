/*
 * Handler type for the right holder view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holders;

import com.gwtplatform.mvp.client.UiHandlers;

interface RightHolderUiHandlers extends UiHandlers {
}
