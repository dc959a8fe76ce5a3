/*
 * ClientModule hooks this class into the REST dispatcher. Executions and successes are ignored,
 * and each failure fires one error NotificationEvent on the event bus that carries the
 * requestFailed message and a detail text.
 */
package ru.elrinex.middleware.adm.client.gin;

import com.google.gwt.http.client.Response;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.client.RestDispatchHooks;
import com.gwtplatform.dispatch.rest.shared.RestAction;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.event.NotificationEvent;

/**
 * Tells the user about every failed REST call, so the callers need not.
 */
public class NotifyingRestDispatchHooks implements RestDispatchHooks {

    private final EventBus eventBus;
    private final AdmMessages messages;

    @Inject
    NotifyingRestDispatchHooks(EventBus eventBus, AdmMessages messages) {
        this.eventBus = eventBus;
        this.messages = messages;
    }

    @Override
    public void onExecute(RestAction<?> action) {
    }

    @Override
    public void onSuccess(RestAction<?> action, Response response, Object result) {
    }

    @Override
    public void onFailure(RestAction<?> action, Response response, Throwable caught) {
        // When a response is passed, the detail is its status code and status text, for example
        // 404 Not Found. When none is passed, the exception's message is used instead.
        String message = response == null ? caught.getMessage() : response.getStatusCode() + " " + response.getStatusText();
        eventBus.fireEvent(new NotificationEvent(NotificationEvent.NotificationType.ERROR, messages.requestFailed(), message));
    }
}
