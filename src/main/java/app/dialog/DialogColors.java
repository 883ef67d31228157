package app.dialog;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.velrobex.thailandcalendar.R;

/**
 * Colours of the app's AlertDialogs.
 */
public final class DialogColors {
    /** Text colour of the dialog buttons: the app's primary colour. */
    public static int getButtonColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }
}
