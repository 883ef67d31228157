package app.base;

import android.content.Context;
import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The members that every helper of the data layer shares; DataManager extends it. It is a Java
 * interface so that Kotlin callers may read its getters both ways: dataManager.getContext() and
 * dataManager.context, dataManager.getLocale() and dataManager.locale, and so on.
 */
public interface BaseHelper {
    /** The application context. */
    Context getContext();

    /** The same application context, under the name the view models read. */
    Context getApplicationContext();

    Context getAppContext();

    /** The context that local stores are opened with. */
    Context getLocalStore();

    /** The language the app shows, e.g. "th", "en" or "zh". */
    String getLanguageCode();

    /** The app's language code, under the name the notes and discovery screens read. */
    String getLanguage();

    Locale getLocale();

    String getTimeZoneId();

    String getAppVersion();

    String getAppTheme();

    /** The session token of the signed-in account, or "" when no one is signed in. */
    String getAccessToken();

    /** The last profile that the profile store gave, or null. */
    UserProfile getUserProfile();

    Flow<Region> observeRegion();

    Flow<AccountSettings> observeAccountSettings();

    /** Whether the lunar data may be fetched from the network (set when connectivity changes). */
    void setShowLunar(boolean show);

    /** The latest moment before which a note's reminder can no longer fire. */
    Calendar getLatestReminderPossible();

    /** Whether the available calendar-data version is later than the current one (Settings' row: new data available). */
    boolean isSameAccount(String version, String otherVersion);

    /** Whether version is a later calendar-data version than installedVersion ("1.10" > "1.9"). */
    boolean isNewerDataVersion(String version, String installedVersion);

    /** The version of the calendar data in use. */
    String getInstalledCalendarDataVersion();

    /** The message shown when the network cannot be reached. */
    String getNetworkErrorMessage();

    /** The time of the last notes-and-birthday sync (0 before any), emitted again on each local change. */
    Flow<Long> observeLastUpdated();

    /** The notes whose text contains the query. */
    Flow<List<CalendarNotes2>> searchNotes(String query);

    /** The notes of one year, in date order. */
    Flow<List<CalendarNotes2>> observeNotesOfYear(int year);

    /** Whether note reminders are available (an active purchase); null until known. */
    StateFlow<Boolean> observeReminderAvailable();
}
