/*
 * Presenter at the root of the admin client that switches the UI between the logged-in view and
 * the login popup. On bind it puts the main menu into its slot, subscribes to login, logout and
 * notification events, and then applies the current login state once. Each state check asks the
 * security manager whether an admin is logged in. If one is, it fires ShowMainViewportEvent and
 * shows the view; otherwise it puts the login presenter into a popup slot and hides the view.
 * Notifications are shown as GXT Info messages at the top left.
 */
package ru.elrinex.middleware.adm.client.application;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.presenter.slots.NestedSlot;
import com.gwtplatform.mvp.client.presenter.slots.PopupSlot;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;
import com.gwtplatform.mvp.client.proxy.Proxy;
import com.sencha.gxt.widget.core.client.info.DefaultInfoConfig;
import com.sencha.gxt.widget.core.client.info.Info;
import com.sencha.gxt.widget.core.client.info.InfoConfig;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.elrinex.gxt.client.event.ShowMainViewportEvent;
import ru.elrinex.middleware.adm.client.application.event.AdminLoginEvent;
import ru.elrinex.middleware.adm.client.application.event.AdminLogoutEvent;
import ru.elrinex.middleware.adm.client.application.event.NotificationEvent;
import ru.elrinex.middleware.adm.client.application.widget.login.LoginPresenter;
import ru.elrinex.middleware.adm.client.application.widget.mainmenu.MainMenuPresenter;
import ru.elrinex.middleware.adm.client.security.SecurityManager;

public class ApplicationPresenter extends Presenter<ApplicationPresenter.MyView, ApplicationPresenter.MyProxy>
                                  implements NotificationEvent.NotificationHandler, ApplicationUiHandlers {
    private static final Logger logger = Logger.getLogger(ApplicationPresenter.class.getName());
    
	public static final NestedSlot SLOT_MAIN = new NestedSlot();
	/**
	 * Filled once in onBind with the injected main menu presenter; it stays there whatever the
	 * login state.
	 */
	public static final SingleSlot SLOT_MAIN_MENU = new SingleSlot();

	/**
	 * Popup slot that receives the injected LoginPresenter each time processLoginStateChange finds
	 * no admin logged in.
	 */
	public static final PopupSlot<LoginPresenter> LOGIN_PRESENTER_POPUP_SLOT = new PopupSlot<LoginPresenter>();

	private final MainMenuPresenter mainMenuPresenter;

	private final SecurityManager securityManager;

	private final LoginPresenter loginPresenter;

	@ProxyStandard
	interface MyProxy extends Proxy<ApplicationPresenter> {
	}

	/**
	 * {@link com.gwtplatform.mvp.client.View} implementation for this
	 * {@link Presenter}.
	 */
	interface MyView extends View, HasUiHandlers<ApplicationUiHandlers> {
		void show();

		void hide();
	}

	@Inject
	ApplicationPresenter(EventBus eventBus, MyView view, MyProxy proxy, MainMenuPresenter mainMenuPresenter,
			SecurityManager securityManager, LoginPresenter loginPresenter) {
		// RevealType.Root makes GWTP reveal this presenter directly into the root panel rather
		// than into a parent presenter's slot.
		super(eventBus, view, proxy, RevealType.Root);

		this.mainMenuPresenter = mainMenuPresenter;
		this.securityManager = securityManager;
		this.loginPresenter = loginPresenter;

		// Registers this presenter as the view's UI handlers, which is how the view reaches
		// logout().
		getView().setUiHandlers(this);
	}

    @Override
    protected void onBind() {
        setInSlot(SLOT_MAIN_MENU, mainMenuPresenter);

        // Login and logout both rerun the same check, so the outcome depends on
        // securityManager.isLoggedIn() at dispatch time, not on which event arrived.
        addRegisteredHandler(AdminLoginEvent.getType(), new AdminLoginEvent.AdminLoginHandler() {
            @Override
            public void onAdminLogin(AdminLoginEvent event) {
                processLoginStateChange();
            }
        });

        addRegisteredHandler(AdminLogoutEvent.getType(), new AdminLogoutEvent.AdminLogoutHandler() {
            @Override
            public void onAdminLogout(AdminLogoutEvent event) {
                processLoginStateChange();
            }
        });

        // The presenter is its own NotificationHandler, so every NotificationEvent on the bus ends
        // in onNotification below.
        addRegisteredHandler(NotificationEvent.getType(), this);

        // Applies the current state right away, so a session that is already logged in, or not,
        // shows correctly without waiting for an event.
        processLoginStateChange();
    }

	@Override
	public void logout() {
		// Both callbacks are empty, so this call changes no view itself; the UI switches only when
		// an AdminLogoutEvent reaches the handler registered in onBind.
		securityManager.logout(new SecurityManager.Callback() {
			@Override
			public void onSuccess() {
				// nothing todo
			}

			@Override
			public void onFailure(String error) {
				// nothing todo
			}
		});
		
	}

	private void processLoginStateChange() {
		if (this.securityManager.isLoggedIn()) {
	        logger.log(Level.INFO, "Admin login, show main viewport");
			getEventBus().fireEvent(new ShowMainViewportEvent());
			getView().show();
		} else {
			logger.log(Level.INFO, "Admin logout, hide main viewport");
			// The login popup goes up before the main view is hidden.
			setInSlot(LOGIN_PRESENTER_POPUP_SLOT, loginPresenter);
			getView().hide();
		}
	}

	@Override
	public void onNotification(NotificationEvent event) {
		NotificationEvent.Notification notification = event.getNotification();
		// Only title and message reach the Info popup; the notification type is not read, so
		// ERROR, WARNING and INFO look alike. A Notification built without a title passes the
		// title field's default.
		InfoConfig infoConfig = new DefaultInfoConfig(notification.getTitle(), notification.getMessage());
		infoConfig.setPosition(InfoConfig.InfoPosition.TOP_LEFT);
		Info.display(infoConfig);
	}

}
