/*
 * Shows a short toast with a string resource on the fragment's context when run.
 */
package ui.base;

import android.widget.Toast;

import androidx.annotation.StringRes;

public final class ActionDialogToastRunnable implements Runnable {

    public final BaseFragment fragment;
    public final @StringRes int messageRes;

    public ActionDialogToastRunnable(final BaseFragment fragment,
                                 final @StringRes int messageRes) {
        this.fragment = fragment;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        Toast.makeText(
                this.fragment.requireContext(),
                this.messageRes,
                Toast.LENGTH_SHORT).show();
    }
}
