/*
 * On any dialog button, gets the view from the held BaseIapAdsPresenter and forwards the
 * error-dialog click to it unless the view is null.
 */
package app.ui.base;

import android.content.DialogInterface;

import ui.base.BaseView2;

public final class ErrorOkListener implements DialogInterface.OnClickListener {

    public final BaseIapAdsPresenter owner;

    public ErrorOkListener(BaseIapAdsPresenter owner) {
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
