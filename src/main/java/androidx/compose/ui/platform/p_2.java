package androidx.compose.ui.platform;

import android.content.Intent;

import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;

/**
 * The app's runnable posted after a settings change (kind 4: the language): restarts the main
 * screen, which tells the user the language changed.
 */
public final class p_2 implements Runnable {
    public final int kind;
    public final Object target;

    public p_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        SettingsActivity activity = (SettingsActivity) this.target;
        Intent intent = new Intent(activity.getContext(), Main2Activity.class);
        intent.putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_LANGUAGE");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.overridePendingTransition(0, 0);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
    }
}
