/*
 * On any dialog button, looks up the held BaseAdsViewModel2's current view and, when one is
 * attached, reports the error dialog click to it.
 */
package app.ui.base;

import android.content.DialogInterface;

import ui.base.BaseView2;

public final class ErrorDismissListener implements DialogInterface.OnClickListener {

    public final BaseAdsViewModel2 owner;

    public ErrorDismissListener(BaseAdsViewModel2 owner) {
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
