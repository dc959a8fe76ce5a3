/*
 * GWT event that carries one Notification (type, title, message) to handlers registered under the
 * shared TYPE, and ApplicationPresenter is one such handler. The constructors either build the
 * Notification from its parts or wrap a given one, and dispatch calls onNotification with the
 * event.
 */
package ru.elrinex.middleware.adm.client.application.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

public class NotificationEvent extends GwtEvent<NotificationEvent.NotificationHandler>{

	public interface NotificationHandler extends EventHandler {
		void onNotification(NotificationEvent notificationEvent);
	}

	public enum NotificationType {
		ERROR,
		WARNING,
		INFO
	}
	
	/**
	 * Non-static inner class, so creating an instance needs an enclosing NotificationEvent.
	 */
	public class Notification {
		private NotificationType notificationType;
		private String title = "";
		private String message;
		
		public Notification(NotificationType notificationType, String title, String message) {
			this.notificationType = notificationType;
			this.title = title;
			this.message = message;
		}
		
		/**
		 * title is not assigned here, so it keeps its field initializer; the three-argument form
		 * overwrites that default, even with null.
		 */
		public Notification(NotificationType notificationType, String message) {
			this.notificationType = notificationType;
			this.message = message;
		}
		
		public NotificationType getNotificationType() {
			return notificationType;
		}
		
		public String getTitle() {
			return title;
		}
		
		public String getMessage() {
			return message;
		}
	}
	
	/**
	 * A single Type instance is returned by both getType and getAssociatedType, so handlers added
	 * with getType() receive every NotificationEvent.
	 */
	private static final Type<NotificationHandler> TYPE = new Type<NotificationHandler>();
	
	private Notification notification;
	
	public NotificationEvent(NotificationType notificationType, String title, String message) {
		this.notification = new Notification(notificationType, title, message);
	}

	public NotificationEvent(NotificationType notificationType, String message) {
		this.notification = new Notification(notificationType, message);
	}
	
	public NotificationEvent(Notification notification) {
		this.notification = notification;
	}
	
	public Notification getNotification() {
		return notification;
	}
	
	public static Type<NotificationHandler> getType() {
		return TYPE;
	}

	@Override
	public Type<NotificationHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(NotificationHandler handler) {
		handler.onNotification(this);
	}
}
