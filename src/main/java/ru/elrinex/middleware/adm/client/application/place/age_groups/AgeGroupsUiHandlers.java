/*
 * Handler interface for the age groups page; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.age_groups;

import com.gwtplatform.mvp.client.UiHandlers;

interface AgeGroupsUiHandlers extends UiHandlers {
}
