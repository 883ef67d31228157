/*
 * Static helpers read and write single values in the app's private SharedPreferences file, named
 * after the package and opened again on every call. They also hand out DataStore keys for the
 * reminder settings, taken from PrefKeys. Writers use commit, so each put or remove finishes its
 * disk write before returning, and none of them should run where blocking matters.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.preferences.core.Preferences;

import app.prefs2.PrefKeys;

import java.util.Set;

public final class PreferenceUtils {

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // An absent key, or one holding a non-boolean, gives back defaultValue only in the absent
        // case; a value stored under another type makes SharedPreferences throw
        // ClassCastException.
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void putString2(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // commit blocks the calling thread until the write is on disk; its boolean result is
        // dropped, so a failed write goes unnoticed here.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(key, value).commit();
    }

    public static void putBoolean2(Context context, String key, boolean b) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(key, b).commit();
    }

    public static long getLong2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing key yields 0, so callers cannot tell an unset value from a stored zero.
        return sharedPreferences.getLong(key, 0);
    }

    public static String getString(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing key yields an empty string rather than null.
        return sharedPreferences.getString(key, "");
    }

    public static void remove2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Removing a key that is not present still commits and leaves the stored values as they
        // were.
        sharedPreferences.edit().remove(key).commit();
    }

    public static Preferences.Key<Boolean> getReminderOnOffKey(Context context) {
        return PrefKeys.INSTANCE.reminderOnOffKey(context);
    }

    public static Preferences.Key<Set<String>> getReminderDaysToRemindNotesKey(Context context) {
        return PrefKeys.INSTANCE.notesRemindDaysKey(context);
    }

    public static Preferences.Key<Set<String>> getReminderDaysToRemindBirthdaysKey(Context context) {
        return PrefKeys.INSTANCE.birthdayRemindDaysKey(context);
    }

    public static Preferences.Key<Set<String>> getReminderDaysToRemindHolidaysKey(Context context) {
        // Holiday reminder days use PrefKeys.remindDaysKey, while the notes and birthday getters
        // above use their own separate keys.
        return PrefKeys.INSTANCE.remindDaysKey(context);
    }
}
