/*
 * At startup it registers the viewport handler before it asks the server about the session, so the
 * handler is already listening however soon the event fires. Once the check answers, the
 * application presenter is created through its provider and force-revealed.
 */
package ru.elrinex.middleware.adm.client.gin;

import com.google.gwt.core.client.Scheduler;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.Bootstrapper;
import com.gwtplatform.mvp.client.proxy.PlaceManager;

import ru.elrinex.gxt.client.event.ShowMainViewportEvent;
import ru.elrinex.middleware.adm.client.application.ApplicationPresenter;
import ru.elrinex.middleware.adm.client.security.SecurityManager;

/**
 * Shows the application once the server has said whether the session is logged in. Pages load
 * their data when they are first revealed, so the current place is revealed only on
 * ShowMainViewportEvent, i.e. when an admin is logged in; it is deferred because
 * ApplicationPresenter fires that event while it is being bound.
 */
public class ClientBootstrapper implements Bootstrapper {

    private final EventBus eventBus;
    private final PlaceManager placeManager;
    private final SecurityManager securityManager;
    private final Provider<ApplicationPresenter> applicationPresenterProvider;

    @Inject
    ClientBootstrapper(EventBus eventBus, PlaceManager placeManager, SecurityManager securityManager,
                       Provider<ApplicationPresenter> applicationPresenterProvider) {
        this.eventBus = eventBus;
        this.placeManager = placeManager;
        this.securityManager = securityManager;
        this.applicationPresenterProvider = applicationPresenterProvider;
    }

    @Override
    public void onBootstrap() {
        // The handler is never removed, so every ShowMainViewportEvent, for example one after a
        // later login, again reveals the place named by the current history token.
        eventBus.addHandler(ShowMainViewportEvent.TYPE,
                event -> Scheduler.get().scheduleDeferred(placeManager::revealCurrentPlace));
        // The presenter is obtained only inside the callback, so it is not built or bound until
        // the login state is known.
        securityManager.checkLoggedIn(() -> applicationPresenterProvider.get().forceReveal());
    }
}
