/*
 * Performs one-time dependency injection for the duration activity once its context is available,
 * by casting its generated component to ActivityInjector.
 */
package datecalculator.listeners;

import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;
import com.velrobex.yunocalendar.datecalculator.activities.Hilt_CalculateDurationActivity;

import injection.ActivityInjectionCallback;

public final class CalculateDurationInjectionListener implements ActivityInjectionCallback {

    public final Hilt_CalculateDurationActivity activity;

    public CalculateDurationInjectionListener(Hilt_CalculateDurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable() {
        // The flag is set before injecting, so repeated context callbacks inject at most once.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) this.activity.generatedComponent()).inject((CalculateDurationActivity) this.activity);
        }
    }
}
