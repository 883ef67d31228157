/*
 * Static helpers that build and show AlertDialogs: an OK dialog, a plain option list and a
 * two-button confirm dialog. The OK and confirm dialogs are not cancelable, so only their buttons
 * close them. After show(), those two dialogs recolor their positive and negative buttons with
 * DialogColors.getButtonColor.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.velrobex.thailandcalendar.R;

import java.util.ArrayList;

public final class DialogUtils {
    public static void showOkDialog(FragmentActivity activity, String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, listener);
        AlertDialog dialog = builder.show();
        int primaryColor = DialogColors.getButtonColor(activity);
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. The buttons are
        // fetched after show() because AlertDialog creates its button views only when shown.
        dialog.getButton(-1).setTextColor(primaryColor);
        dialog.getButton(-2).setTextColor(primaryColor);
    }

    public static void showListDialog(Context context, String title, ArrayList<String> optionStrings, DialogInterface.OnClickListener listener) {
        // setItems takes an array, so the list is copied in order; the listener's index matches
        // the list position. An empty list shows a dialog with no items.
        CharSequence[] options = new CharSequence[optionStrings.size()];
        for (int i = 0; i < optionStrings.size(); i++) {
            options[i] = optionStrings.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(options, listener);
        // This dialog keeps the default cancelable setting, so back or an outside tap can dismiss
        // it without calling the listener.
        builder.create().show();
    }

    public static void showConfirmDialog(FragmentActivity activity, String title, String message, String confirm, String cancel, DialogInterface.OnClickListener confirmCallback, DialogInterface.OnClickListener cancelCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(confirm, confirmCallback);
        builder.setNegativeButton(cancel, cancelCallback);
        AlertDialog dialog = builder.show();
        int t = DialogColors.getButtonColor(activity);
        dialog.getButton(-1).setTextColor(t);
        dialog.getButton(-2).setTextColor(t);
    }
}
