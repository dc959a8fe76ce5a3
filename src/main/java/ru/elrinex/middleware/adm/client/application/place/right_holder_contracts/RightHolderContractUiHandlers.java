/*
 * Handler type for the right holder contract view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holder_contracts;

import com.gwtplatform.mvp.client.UiHandlers;

interface RightHolderContractUiHandlers extends UiHandlers {
}
