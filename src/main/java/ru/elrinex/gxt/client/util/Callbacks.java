/*
 * Helpers that build GWT async callbacks from lambdas.
 */
package ru.elrinex.gxt.client.util;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.function.Consumer;

public final class Callbacks {

    private Callbacks() {
    }

    /**
     * A callback that acts on success only: a failed call reaches the user through the REST
     * dispatch hooks.
     */
    public static <V> AsyncCallback<V> onSuccess(Consumer<V> action) {
        // Failures are dropped here, and the action runs only on success.
        return new AsyncCallback<V>() {
            @Override
            public void onFailure(Throwable caught) {
            }

            @Override
            public void onSuccess(V result) {
                action.accept(result);
            }
        };
    }
}
