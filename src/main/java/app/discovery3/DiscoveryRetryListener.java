/*
 * Dialog listener that, whichever button is pressed, asks the discovery details view model for its
 * view and tells that view the error dialog was clicked; a null view means nothing happens.
 */
package app.discovery3;

import android.content.DialogInterface;

import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsViewModel;

import ui.base.BaseView2;

public final class DiscoveryRetryListener implements DialogInterface.OnClickListener {

    public final DiscoveryDetailsViewModel viewModel;

    public DiscoveryRetryListener(DiscoveryDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseView2 view = this.viewModel.getView();
        if (view != null) {
            view.onErrorDialogClick();
        }
    }
}
