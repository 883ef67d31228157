/*
 * Routes a dialog button press to one of several screen actions chosen by an integer type, casting
 * the two stored objects to whatever that branch needs. The branches show an email on the account
 * screen, open the system insert-event screen, return an email as the change-password result,
 * validate an email and launch a password-reset request, or map a chosen theme label to a stored
 * theme name and apply it. Branches that need background work launch coroutines in the relevant
 * view model's scope after showing loading or a message. A mismatched type and object pair fails
 * with a ClassCastException at the branch's first cast.
 */
package app.account.jobs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.google.android.gms.internal.ads.zq0;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsActivity;
import com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordActivity;
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailActivity;
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel;

import app.loginemail.LoginEmailView;
import app.loginemail.RequestResetPasswordCoroutineKt;
import app.log.MessageDisplayer;
import app.settings2.SetThemeAction;
import app.settings2.ThemeChangeRunnable;
import app.theme.ThemeManager;

import java.util.Date;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogActionClickListener implements
        DialogInterface.OnClickListener {
    /**
     * Selects the onClick branch: 0 account email, 1 add event, 2 change-password result, 3
     * password reset, any other value theme choice. Target and data carry the objects that branch
     * casts, and their roles differ per branch.
     */
    public final int type;
    public final Object target;
    public final Object data;

    public DialogActionClickListener(Object target, int type, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                AccountViewModel viewModel = (AccountViewModel) target;
                String email = (String) this.data;
                // With no navigator attached, the email is dropped silently.
                AccountView navigator = (AccountView) viewModel.navigator;
                if (navigator != null) {
                    navigator.showEmail(email);
                }
                return;
            }
            case 1: {
                Date startDate = (Date) target;
                CalendarEventsActivity activity = (CalendarEventsActivity) this.data;
                try {
                    // Builds an insert request for the calendar provider's events table, as an
                    // all-day event starting at the stored date's epoch milliseconds.
                    Intent intent = new Intent("android.intent.action.INSERT")
                            .setData(CalendarContract.Events.CONTENT_URI).putExtra("allDay", true)
                            .putExtra("beginTime", startDate.getTime());
                    // The refetch flag is set before startActivity, so it stays set even when no
                    // app handles the intent and the catch branch runs.
                    activity.getCalendarEventsViewModel().setNeedsRefetch(true);
                    activity.startActivity(intent);
                    zq0.b(activity, "Action", "Started Intent to Add Event (Event Screen)");
                } catch (ActivityNotFoundException e) {
                    // ActivityNotFoundException means no installed app accepts the insert intent,
                    // so the user gets the calendar-missing message instead of a crash.
                    MessageDisplayer.showMessage(R.string.calendar_app_missing, activity);
                    zq0.b(activity, "Error", "Failed to add event because Calendar app is missing.");
                }
                return;
            }
            case 2: {
                String email = (String) this.data;
                ChangePasswordActivity activity = (ChangePasswordActivity) target;
                Intent intent = new Intent();
                intent.putExtra("email", email);
                // -1 is Activity.RESULT_OK. The caller receives the email under the extra key
                // "email", and this screen closes.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            case 3: {
                EditText editText = (EditText) target;
                LoginEmailActivity activity = (LoginEmailActivity) this.data;
                Editable text = editText.getText();
                LoginEmailViewModel viewModel = activity.getLoginEmailViewModel();
                String email = text.toString();
                boolean isValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();

                // Invalid input only shows the alert: no request is sent and loading is never
                // shown.
                if (!isValid) {
                    LoginEmailView navigator = (LoginEmailView) viewModel.navigator;
                    if (navigator != null) {
                        navigator.showAlertDialog(viewModel.getString(R.string.auth_reset_password_invalid_email_title),
                                viewModel.getString(R.string.auth_reset_password_invalid_email_description), null);
                    }
                } else {
                    LoginEmailView navigator = (LoginEmailView) viewModel.navigator;
                    if (navigator != null) {
                        navigator.showLoading();
                    }

                    // The reset request runs as a coroutine in viewModelScope, so clearing the
                    // view model cancels it; this handler returns without waiting.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> RequestResetPasswordCoroutineKt.requestResetPasswordCoroutine(viewModel, email, continuation));
                }
                return;
            }
            default: {
                CharSequence[] themesCharSequenceArray = (CharSequence[]) target;
                SettingsActivity activity = (SettingsActivity) this.data;
                // which is the tapped row and is used directly as an index into the labels array,
                // so the array must match the list shown.
                String selectedUserTheme = themesCharSequenceArray[which].toString();
                Context context = activity.getContext();
                String updatedLatestTheme;
                // Comparison to the localized light and dark labels ignores case. An empty label,
                // or any label matching neither, becomes "default".
                if (!TextUtils.isEmpty(selectedUserTheme)) {
                    if (StringsKt.equals(selectedUserTheme, context.getString(R.string.theme_light), true)) {
                        updatedLatestTheme = "light";
                    } else if (StringsKt.equals(selectedUserTheme, context.getString(R.string.theme_dark), true)) {
                        updatedLatestTheme = "dark";
                    } else {
                        StringsKt.equals(selectedUserTheme, context.getString(R.string.theme_default), true);
                        updatedLatestTheme = "default";
                    }
                } else {
                    updatedLatestTheme = "default";
                }

                // The stored theme is compared ignoring case, so picking the current theme again
                // (for example stored "Dark" against chosen "dark") does nothing at all.
                String latestTheme = activity.getSettingsViewModel().getDataManager().getAppTheme();
                if (!StringsKt.equals(latestTheme, updatedLatestTheme, true)) {
                    SettingsViewModel viewModel = activity.getSettingsViewModel();
                    // SetThemeAction runs in viewModelScope, and the lines after it do not wait
                    // for it to finish.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new SetThemeAction(viewModel, updatedLatestTheme).invoke(continuation));
                    viewModel.setAvatarUrl(ThemeManager.getThemeDisplayName(viewModel.getDataManager().getContext(), updatedLatestTheme));
                    String event = "Change Theme - " + updatedLatestTheme;
                    zq0.b(activity, "Settings", event);
                    activity.showMessageRes(R.string.loading);
                    activity.getEventQueue().post(new ThemeChangeRunnable(activity, updatedLatestTheme));
                }
                return;
            }
        }
    }

    /**
     * Shorthand for the change-password branch, the same as passing the activity as target, type 2
     * and the email as data.
     */
    public DialogActionClickListener(String email, ChangePasswordActivity activity) {
        type = 2;
        data = email;
        target = activity;
    }
}
