package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.g_2;
import androidx.fragment.app.FragmentActivity;

import com.velrobex.thailandcalendar.R;

import java.util.ArrayList;

public final class DialogUtils {
    /**
     * Cancelable is off and only the positive button gets text. The listener runs when that button
     * is pressed.
     */
    public static void showOkDialog(FragmentActivity activity, String title, String message, DialogInterface.OnClickListener listener) {
        g_2.a_2 builder = new g_2.a_2(activity);
        builder.a.d = title;
        builder.a.m = false;
        builder.a.f = message;
        builder.f(R.string.ok, listener);
        g_2 dialog = builder.h();
        int primaryColor = DialogColors.getButtonColor(activity);
        // -1 and -2 match DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Colors are applied
        // only after the dialog is built.
        dialog.e(-1).setTextColor(primaryColor);
        dialog.e(-2).setTextColor(primaryColor);
    }

    public static void showListDialog(Context context, String title, ArrayList<String> optionStrings, DialogInterface.OnClickListener listener) {
        // Copies the list into an array of the same size. An empty list gives an empty dialog
        // list, and a null list throws.
        CharSequence[] options = new CharSequence[optionStrings.size()];
        for (int i = 0; i < optionStrings.size(); i++) {
            options[i] = optionStrings.get(i);
        }
        g_2.a_2 builder = new g_2.a_2(context);
        builder.a.d = title;
        builder.b(options, listener);
        builder.a().show();
    }

    /**
     * confirmCallback goes with the confirm text and cancelCallback with the cancel text. Either
     * callback may be null.
     */
    public static void showConfirmDialog(FragmentActivity activity, String title, String message, String confirm, String cancel, DialogInterface.OnClickListener confirmCallback, DialogInterface.OnClickListener cancelCallback) {
        g_2.a_2 builder = new g_2.a_2(activity);
        builder.a.d = title;
        builder.a.m = false;
        builder.a.f = message;
        builder.a.g = confirm;
        builder.a.h = confirmCallback;
        builder.a.i = cancel;
        builder.a.j = cancelCallback;
        g_2 dialog = builder.h();
        int t = DialogColors.getButtonColor(activity);
        dialog.e(-1).setTextColor(t);
        dialog.e(-2).setTextColor(t);
    }
}
