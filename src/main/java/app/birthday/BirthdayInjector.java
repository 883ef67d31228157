/*
 * Listener that injects the activity once, when its context first becomes available. On the first
 * call it sets the activity's injected flag, casts the activity's generated component to
 * BirthdayComponent and calls inject. Setting the flag first makes every later callback do
 * nothing.
 */
package app.birthday;

import com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayActivity;
import com.velrobex.yunocalendar.revamp.ui.birthday.Hilt_BirthdayActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BirthdayInjector implements OnContextAvailableListener {

    public final Hilt_BirthdayActivity activity;
    
    public BirthdayInjector(Hilt_BirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            BirthdayComponent component = (BirthdayComponent) activity.generatedComponent();
            // This cast throws ClassCastException unless the activity really is a
            // BirthdayActivity.
            BirthdayActivity birthdayActivity = (BirthdayActivity) activity;
            component.inject();
        }
    }
}
