/*
 * Keeps a title, a message and a listener, and shows a single-button dialog on a dialog fragment's
 * activity when run.
 */
package ui.base;

import android.content.DialogInterface;

import app.dialog.DialogUtils;

public final class FragmentDialogRunnable implements Runnable {

    public final BaseDialogFragment fragment;
    public final String title;
    public final String message;
    public final DialogInterface.OnClickListener listener;

    public FragmentDialogRunnable(final BaseDialogFragment fragment,
                                  final String title,
                                  final String message,
                                  final DialogInterface.OnClickListener listener) {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The fragment must be attached when this runs, or requireActivity() throws
        // IllegalStateException.
        DialogUtils.showOkDialog(
                this.fragment.requireActivity(),
                this.title,
                this.message,
                this.listener);
    }
}
