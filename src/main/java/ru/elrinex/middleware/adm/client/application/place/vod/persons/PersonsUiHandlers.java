/*
 * Declares no methods, so the persons view makes no callbacks into its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.persons;

import com.gwtplatform.mvp.client.UiHandlers;

interface PersonsUiHandlers extends UiHandlers {
}
