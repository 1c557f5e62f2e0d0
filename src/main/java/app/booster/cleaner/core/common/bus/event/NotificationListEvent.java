/*
 * Bus event carrying a list of notification items; the constructor keeps the caller's list
 * reference, so later changes to that list show through.
 */
package app.booster.cleaner.core.common.bus.event;

import java.util.List;

import app.booster.cleaner.core.model.NotificationItem;

/**
 * The cleaned notifications, after a change.
 */
public class NotificationListEvent {
    public final List<NotificationItem> notifications;

    public NotificationListEvent(List<NotificationItem> notifications) {
        this.notifications = notifications;
    }
}
