package com.google.android.gms.internal.ads;

import android.content.Context;
import java.util.ArrayList;
import preferences.PreferenceStore;

/**
 * The app's analytics: every call is handed to each tracker in {@link #c}, which
 * AnalyticsInitializer fills. Until then the list is empty and nothing is logged.
 */
public final class zq0 {

    /** The registered analytics trackers. */
    public static ArrayList<PreferenceStore> c = new ArrayList<>();

    private zq0() {
    }

    /** Logs the event {@code action} under {@code category}. */
    public static void b(Context context, String category, String action) {
        for (PreferenceStore tracker : c) {
            tracker.replaceValue(context, category, action);
        }
    }

    /** Logs a view of {@code screen}. */
    public static void c(Context context, String screen) {
        for (PreferenceStore tracker : c) {
            tracker.removeValue(context, screen);
        }
    }

    /** Sets the logged-in user property to {@code value}. */
    public static void d(Context context, String value) {
        for (PreferenceStore tracker : c) {
            tracker.putValue(context, "logged_in", value);
        }
    }
}
