package ui.base;

import android.widget.Toast;

import com.velrobex.yunolibrary.ui.base.BaseComposeActivity;
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity;

/**
 * Shows a long toast with a plain string message on a compose activity when run.
 */
public final class ShowToastRunnable implements Runnable {

    /**
     * The field is typed as BaseComposeActivity, but the constructor accepts only
     * BaseAdsComposeActivity.
     */
    public final BaseComposeActivity activity;
    public final String message;

    public ShowToastRunnable(final BaseAdsComposeActivity activity,
                             final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(
                this.activity,
                this.message,
                Toast.LENGTH_LONG).show();
    }
}
