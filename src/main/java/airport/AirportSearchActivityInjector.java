/*
 * Injects the airport search activity through its generated component the first time a context is
 * available. It is registered as a context-available listener. The activity's injected flag is set
 * before injection runs, so every later callback, including one made during injection, does
 * nothing.
 */
package airport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchActivity;
import com.velrobex.yunocalendar.revamp.ui.airportsearch.Hilt_AirportSearchActivity;

/** Injects the airport search screen once, through its activity component. */
public final class AirportSearchActivityInjector implements OnContextAvailableListener {

    /** The activity component's injection of the airport search screen. */
    public interface Component {
        /**
         * generatedComponent() must return an object implementing this interface, or the cast in
         * onContextAvailable throws ClassCastException.
         */
        void injectAirportSearchActivity(AirportSearchActivity activity);
    }

    public final Hilt_AirportSearchActivity activity;

    public AirportSearchActivityInjector(Hilt_AirportSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((Component) activity.generatedComponent()).injectAirportSearchActivity((AirportSearchActivity) activity);
        }
    }
}
