/*
 * Marks or unmarks a notification action builder as a contextual action.
 */
package app.ui;

import android.app.Notification;

public final class ContextualActions {
    public static void setActionContextual(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }
}
