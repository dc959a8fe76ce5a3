/*
 * Declares no methods, so the person roles view makes no callbacks into its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.person_role;

import com.gwtplatform.mvp.client.UiHandlers;

interface PersonRolesUiHandlers extends UiHandlers {
}
