/*
 * Performs one-time injection of CalculateDurationResultActivity when its context is ready,
 * through the generated component cast to ResultActivityInjector.
 */
package datecalculator.listeners;

import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationResultActivity;
import com.velrobex.yunocalendar.datecalculator.activities.Hilt_CalculateDurationResultActivity;

import injection.ActivityInjectionCallback;

public final class CalculateDurationResultInjectionListener implements ActivityInjectionCallback {

    public final Hilt_CalculateDurationResultActivity activity;

    public CalculateDurationResultInjectionListener(Hilt_CalculateDurationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable() {
        // Setting injected first makes later callbacks skip. The casts throw ClassCastException if
        // the component or the activity has another type.
        if (!activity.injected) {
            activity.injected = true;
            ((ResultActivityInjector) activity.generatedComponent()).inject((CalculateDurationResultActivity) activity);
        }
    }
}
