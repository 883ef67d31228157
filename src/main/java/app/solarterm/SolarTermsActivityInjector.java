/*
 * Runs injection for the solar-terms activity once its context becomes available, by casting
 * generatedComponent() to SolarTermsInjector and calling injectActivity().
 */
package app.solarterm;

import com.velrobex.yunocalendar.revamp.ui.solarterm.Hilt_SolarTermsActivity;
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SolarTermsActivityInjector implements OnContextAvailableListener {
    public final Hilt_SolarTermsActivity hilt_SolarTermsActivity;

   public SolarTermsActivityInjector(Hilt_SolarTermsActivity hilt_SolarTermsActivity) {
        this.hilt_SolarTermsActivity = hilt_SolarTermsActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is raised before injectActivity() runs, so repeat or nested callbacks find it
        // set and skip injection.
        if (!hilt_SolarTermsActivity.injected) {
            hilt_SolarTermsActivity.injected = true;
            SolarTermsInjector injector = ((SolarTermsInjector) hilt_SolarTermsActivity.generatedComponent());
            SolarTermsActivity activity = (SolarTermsActivity) hilt_SolarTermsActivity;
            injector.injectActivity();
        }
    }
}
