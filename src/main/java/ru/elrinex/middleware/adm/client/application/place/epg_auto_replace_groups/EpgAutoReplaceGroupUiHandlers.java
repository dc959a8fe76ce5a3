/*
 * Handler type for the EPG auto replace groups view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replace_groups;

import com.gwtplatform.mvp.client.UiHandlers;

interface EpgAutoReplaceGroupUiHandlers extends UiHandlers {
}
