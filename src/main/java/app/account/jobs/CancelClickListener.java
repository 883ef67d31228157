package app.account.jobs;

import android.content.DialogInterface;

/** A dialog's "no"/"cancel" button: closes the dialog and does nothing else. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
