/*
 * A GWT event with no payload: handlers register under TYPE and receive it when it is fired on the
 * event bus.
 */
package ru.elrinex.gxt.client.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Fired when the application's main view is to be shown, i.e. once the user has logged in.
 */
public class ShowMainViewportEvent extends GwtEvent<ShowMainViewportEvent.Handler> {

    /**
     * One type shared by every instance, so every handler hears every firing.
     */
    public static final Type<Handler> TYPE = new Type<>();

    public interface Handler extends EventHandler {
        void onShowMainViewport(ShowMainViewportEvent event);
    }

    @Override
    public Type<Handler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.onShowMainViewport(this);
    }
}
