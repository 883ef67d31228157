/*
 * Holds everything needed for a two-button confirm dialog and shows it only when run, so whoever
 * holds the runnable decides when the dialog appears. The dialog uses the fragment's host
 * activity.
 */
package ui.base;

import android.content.DialogInterface;

import app.dialog.DialogUtils;

public final class ActionDialogFragmentRunnable implements Runnable {

    /**
     * requireActivity() is read only inside run(), so the fragment must be attached at that
     * moment, or it throws IllegalStateException.
     */
    public final BaseFragment fragment;
    public final String title;
    public final String message;
    /**
     * Labels and listeners go to showConfirmDialog in positive-then-negative order, so swapping
     * constructor arguments swaps the buttons.
     */
    public final String positiveLabel;
    public final String negativeLabel;
    public final DialogInterface.OnClickListener positiveListener;
    public final DialogInterface.OnClickListener negativeListener;

    public ActionDialogFragmentRunnable(final BaseFragment baseFragment,
                                        final String title,
                                        final String message,
                                        final String positiveLabel,
                                        final String negativeLabel,
                                        final DialogInterface.OnClickListener positiveListener,
                                        final DialogInterface.OnClickListener negativeListener) {
        this.fragment = baseFragment;
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public final void run() {
        // The dialog is built on the fragment's activity, with each button's own listener.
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
