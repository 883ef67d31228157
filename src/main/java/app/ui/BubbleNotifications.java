/*
 * Removes any bubble metadata from a notification builder by setting it to null.
 */
package app.ui;

import android.app.Notification;

public final class BubbleNotifications {
    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }
}
