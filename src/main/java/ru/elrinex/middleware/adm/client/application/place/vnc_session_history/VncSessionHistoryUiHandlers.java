/*
 * Handler type for the VNC session history view; it declares no callbacks.
 */
package ru.elrinex.middleware.adm.client.application.place.vnc_session_history;

import com.gwtplatform.mvp.client.UiHandlers;

interface VncSessionHistoryUiHandlers extends UiHandlers {
}
