/*
 * Tracks on the client whether the admin session is logged in, using three calls to the auth
 * endpoints. send wraps RequestBuilder and reduces every outcome to either null or an error
 * string. The public methods turn that result into state changes and into the caller's Callback or
 * Runnable. Every change of state goes through setLoggedIn, which fires an event only when the
 * value actually flips. As a singleton, one loggedIn value is shared by all injected users, and it
 * reads false until checkLoggedIn or login has succeeded.
 */
package ru.elrinex.middleware.adm.client.security;

import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.google.web.bindery.event.shared.EventBus;

import java.util.function.Consumer;

import ru.elrinex.middleware.adm.client.application.event.AdminLoginEvent;
import ru.elrinex.middleware.adm.client.application.event.AdminLogoutEvent;

/**
 * Keeps the login state of the admin session through the server's /admin/rest/auth calls, and fires
 * AdminLoginEvent or AdminLogoutEvent when it changes. The calls bypass the REST dispatch so that
 * an expected 401 reaches no notification.
 */
@Singleton
public class SecurityManager {

    /**
     * Result of login and logout: exactly one of the two methods runs per call, and onFailure gets
     * either the status code with its text or an exception message.
     */
    public interface Callback {
        void onSuccess();

        void onFailure(String error);
    }

    /**
     * Ends with a slash, so each path passed to send is a bare name: "login" becomes
     * /admin/rest/auth/login.
     */
    private static final String AUTH_PATH = "/admin/rest/auth/";

    private final EventBus eventBus;
    /**
     * Starts false and is written only by setLoggedIn.
     */
    private boolean loggedIn;

    @Inject
    SecurityManager(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Asks whether the session is logged in already, then runs done either way.
     */
    public void checkLoggedIn(Runnable done) {
        // A failed check leaves the state as it was rather than logging out, and done runs in both
        // cases so startup can go on.
        send(RequestBuilder.GET, "current", null, error -> {
            if (error == null) {
                setLoggedIn(true);
            }
            done.run();
        });
    }

    public void login(String login, String password, Callback callback) {
        JSONObject credentials = new JSONObject();
        // Null fields are sent as empty strings, so the JSON body always carries both keys.
        credentials.put("login", new JSONString(login == null ? "" : login));
        credentials.put("password", new JSONString(password == null ? "" : password));
        send(RequestBuilder.POST, "login", credentials.toString(), error -> {
            if (error == null) {
                setLoggedIn(true);
            }
            finish(callback, error);
        });
    }

    /**
     * The session counts as logged out whatever the server answers.
     */
    public void logout(Callback callback) {
        send(RequestBuilder.POST, "logout", null, error -> {
            // Set before finish, so the callback and the listeners of the logout event already see
            // isLoggedIn as false.
            setLoggedIn(false);
            finish(callback, error);
        });
    }

    private void setLoggedIn(boolean loggedIn) {
        // Comparing first stops repeated successes from firing a second AdminLoginEvent, for
        // example a login after checkLoggedIn has already found a session.
        if (this.loggedIn != loggedIn) {
            this.loggedIn = loggedIn;
            eventBus.fireEvent(loggedIn ? new AdminLoginEvent() : new AdminLogoutEvent());
        }
    }

    private static void finish(Callback callback, String error) {
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onFailure(error);
        }
    }

    /**
     * Calls done with null when the server answers 200, else with the error.
     */
    private static void send(RequestBuilder.Method method, String path, String body, Consumer<String> done) {
        // The full URL is built for each call, and no dispatcher or shared handler is involved.
        RequestBuilder builder = new RequestBuilder(method, AUTH_PATH + path);
        builder.setHeader("Content-Type", "application/json");
        try {
            builder.sendRequest(body, new RequestCallback() {
                @Override
                public void onResponseReceived(Request request, Response response) {
                    // Only exactly 200 counts as success; a 401 whose text is Unauthorized gives
                    // "401 Unauthorized", and even a 204 becomes an error string.
                    done.accept(response.getStatusCode() == Response.SC_OK ? null
                            : response.getStatusCode() + " " + response.getStatusText());
                }

                @Override
                public void onError(Request request, Throwable exception) {
                    // A transport failure reports the exception's message, which may itself be
                    // null.
                    done.accept(exception.getMessage());
                }
            });
        } catch (RequestException e) {
            // sendRequest can throw before any callback is registered; done still runs, so every
            // path ends in one call to it.
            done.accept(e.getMessage());
        }
    }
}
