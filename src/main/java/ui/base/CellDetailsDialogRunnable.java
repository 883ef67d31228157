/*
 * Keeps the title, message, two button labels and two listeners for a confirm dialog. Running it
 * shows that dialog on the activity hosting a dialog fragment, so the showing can be deferred.
 */
package ui.base;

import android.content.DialogInterface;

import app.dialog.DialogUtils;

public final class CellDetailsDialogRunnable implements Runnable {

    /**
     * The activity is taken from this fragment only inside run(), so the fragment must still be
     * attached then, or requireActivity() throws IllegalStateException.
     */
    public final BaseDialogFragment fragment;
    public final String title;
    public final String message;
    public final String positiveLabel;
    public final String negativeLabel;
    /**
     * Positive values are passed before negative ones to showConfirmDialog, so argument order
     * decides which button gets which listener.
     */
    public final DialogInterface.OnClickListener positiveListener;
    public final DialogInterface.OnClickListener negativeListener;

    public CellDetailsDialogRunnable(final BaseDialogFragment fragment,
                                     final String title,
                                     final String message,
                                     final String positiveLabel,
                                     final String negativeLabel,
                                     final DialogInterface.OnClickListener positiveListener,
                                     final DialogInterface.OnClickListener negativeListener) {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public final void run() {
        DialogUtils.showConfirmDialog(
                this.fragment.requireActivity(),
                this.title,
                this.message,
                this.positiveLabel,
                this.negativeLabel,
                this.positiveListener,
                this.negativeListener);
    }
}
