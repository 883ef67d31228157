/*
 * Keeps a title, a message and a listener, and shows a single-button dialog directly on the
 * activity when run. Unlike the fragment versions, it needs no attachment check, since the
 * activity is held itself.
 */
package ui.base;

import android.content.DialogInterface;

import app.dialog.DialogUtils;
import com.velrobex.yunolibrary.ui.base.BaseActivity;

public final class ShowActivityDialogRunnable implements Runnable {

    public final BaseActivity activity;
    public final String title;
    public final String message;
    public final DialogInterface.OnClickListener listener;

    public ShowActivityDialogRunnable(final BaseActivity activity,
                                      final String title,
                                      final String message,
                                      final DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The activity is used as given, so it must still be able to show a dialog when this runs.
        DialogUtils.showOkDialog(
                this.activity,
                this.title,
                this.message,
                this.listener);
    }
}
