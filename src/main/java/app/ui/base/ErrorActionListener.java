/*
 * Dialog click listener shared by two screens: kind selects how the held view model is cast before
 * asking it for its view, and that view, if present, is told the error dialog was clicked.
 */
package app.ui.base;

import android.content.DialogInterface;

import ads3.AdsViewModel;
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralViewModel;
import ui.base.BaseView2;

public final class ErrorActionListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final AdsViewModel target;

    public ErrorActionListener(AdsViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // Kind 0 expects the target to be a BaseIapAdsPresenter and any other value a
            // ReferralViewModel; a kind that mismatches the target's class makes the cast throw
            // ClassCastException.
            case 0 : {
                BaseView2 view = (BaseView2) ((BaseIapAdsPresenter) target).getView();
                if (view != null) {
                    view.onErrorDialogClick();
                }
                return;
            }
            default : {
                // The referral screen's own view model holds the view to tell.
                BaseView2 view = (BaseView2) ((ReferralViewModel) target).getView();
                if (view != null) {
                    view.onErrorDialogClick();
                }
                return;
            }
        }
    }
}
