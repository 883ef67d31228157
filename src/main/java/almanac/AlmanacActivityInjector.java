/*
 * Injects the almanac activity through its generated component on the first context-available
 * callback. The injected flag is set before injecting, so later callbacks do nothing. The
 * component must implement AlmanacActivityInjection, or the cast throws.
 */
package almanac;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velrobex.yunocalendar.revamp.ui.almanac.Hilt_AlmanacActivity;

/**
 * Injects the almanac screen once, as soon as it has a context.
 */
public final class AlmanacActivityInjector implements OnContextAvailableListener {

    public final Hilt_AlmanacActivity<?, ?> activity;

    public AlmanacActivityInjector(Hilt_AlmanacActivity<?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AlmanacActivityInjection) activity.generatedComponent()).injectAlmanacActivity();
        }
    }
}
