package app.calendar.icons;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.velrobex.thailandcalendar.R;

/** The colour of a calendar account's dot when the account has no colour of its own. */
public final class DefaultIconProvider {

    public static int getDefaultIcon(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }
}
