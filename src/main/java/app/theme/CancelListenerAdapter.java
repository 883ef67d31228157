/*
 * Adapts a DialogHelper.CancelCallback to Android's OnCancelListener, so cancelling the dialog
 * calls onCancelled on the wrapped callback; the dialog argument itself is ignored.
 */
package app.theme;

import android.content.DialogInterface;

public final class CancelListenerAdapter implements DialogInterface.OnCancelListener {
    public final DialogHelper.CancelCallback listener;

    public CancelListenerAdapter(DialogHelper.CancelCallback cancelCallback) {
        this.listener = cancelCallback;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogHelper.CancelCallback listener = this.listener;
        listener.onCancelled();
    }
}
