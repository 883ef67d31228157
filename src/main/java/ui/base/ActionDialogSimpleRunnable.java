/*
 * Stores a title, a message and one click listener, and shows a single-button dialog on the
 * fragment's activity when run, so the caller can delay showing it.
 */
package ui.base;

import android.content.DialogInterface;

import app.dialog.DialogUtils;

public final class ActionDialogSimpleRunnable implements Runnable {

    public final BaseFragment fragment;
    public final String title;
    public final String message;
    public final DialogInterface.OnClickListener listener;

    public ActionDialogSimpleRunnable(final BaseFragment baseFragment,
                                      final String title,
                                      final String message,
                                      final DialogInterface.OnClickListener listener) {
        this.fragment = baseFragment;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // requireActivity() throws IllegalStateException if the fragment is no longer attached
        // when this runs.
        DialogUtils.showOkDialog(
                this.fragment.requireActivity(),
                this.title,
                this.message,
                this.listener);
    }

}
