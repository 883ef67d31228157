/*
 * Holds a title, a message, two button labels and two listeners, and shows a two-button confirm
 * dialog on the stored activity when run. Because the activity is held directly, nothing has to be
 * looked up at run time.
 */
package ui.base;

import android.content.DialogInterface;

import app.dialog.DialogUtils;
import com.velrobex.yunolibrary.ui.base.BaseActivity;

public final class ShowConfirmDialogRunnable implements Runnable {

    public final BaseActivity activity;
    public final String title;
    public final String message;
    public final String positiveLabel;
    public final String negativeLabel;
    public final DialogInterface.OnClickListener positiveListener;
    public final DialogInterface.OnClickListener negativeListener;

    public ShowConfirmDialogRunnable(final BaseActivity activity,
                                     final String title,
                                     final String message,
                                     final String positiveLabel,
                                     final String negativeLabel,
                                     final DialogInterface.OnClickListener positiveListener,
                                     final DialogInterface.OnClickListener negativeListener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public final void run() {
        // Values go to showConfirmDialog in positive-then-negative order, so swapping constructor
        // arguments swaps what each button shows and does.
        DialogUtils.showConfirmDialog(
                this.activity,
                this.title,
                this.message,
                this.positiveLabel,
                this.negativeLabel,
                this.positiveListener,
                this.negativeListener);
    }
}
