package app.booster.cleaner.core.model;

import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

/**
 * A cleaned notification with the name and icon of the app that posted it.
 */
public class NotificationItem {
    public final String name;
    public final Drawable icon;
    /**
     * The posted notification itself, while name and icon describe the app that posted it.
     */
    public final StatusBarNotification statusBarNotification;

    public NotificationItem(String name, Drawable icon, StatusBarNotification statusBarNotification) {
        this.name = name;
        this.icon = icon;
        this.statusBarNotification = statusBarNotification;
    }
}
