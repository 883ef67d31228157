/*
 * Any button press fetches the owning BaseAdsViewModel2's view and, if it is non-null, calls its
 * onErrorDialogClick; the button index is ignored.
 */
package app.ui.base;

import android.content.DialogInterface;

import ui.base.BaseView2;

public final class ErrorRetryListener implements DialogInterface.OnClickListener {

    public final BaseAdsViewModel2 owner;

    public ErrorRetryListener(BaseAdsViewModel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseView2 view = (BaseView2) this.owner.getView();
        if (view != null) {
            view.onErrorDialogClick();
        }
    }
}
