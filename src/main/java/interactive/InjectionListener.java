/*
 * Runs injection for an activity at most once. inject checks and sets the activity's injected
 * flag, then casts its generated component to ActivityInjector and calls injectActivity. The flag
 * is set before injection, so a repeat call does nothing even if the first one threw.
 */
package interactive;

import com.velrobex.yunocalendar.revamp.ui.interactivescreens.Hilt_InteractiveScreensActivity;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;

import injection.ActivityInjectionCallback;

public final class InjectionListener implements ActivityInjectionCallback {

    public final Hilt_InteractiveScreensActivity activity;

    public InjectionListener(Hilt_InteractiveScreensActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void inject() {
        if (!activity.injected) {
            activity.injected = true;
            ActivityInjector injector = (ActivityInjector) activity.generatedComponent();
            InteractiveScreensActivity interactiveScreensActivity = (InteractiveScreensActivity) activity;
            injector.injectActivity();
        }
    }
}
