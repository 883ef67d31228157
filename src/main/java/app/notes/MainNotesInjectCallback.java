/*
 * When a() runs, injects the notes activity through its generated component cast to
 * MainNotesInjector, setting the injected flag first so repeat calls do nothing.
 */
package app.notes;

import com.velrobex.yunocalendar.revamp.ui.notes.Hilt_MainNotesActivity;

public final class MainNotesInjectCallback implements d.b_2 {

    public final Hilt_MainNotesActivity activity;

    public MainNotesInjectCallback(Hilt_MainNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        Hilt_MainNotesActivity activity = this.activity;
        // inject only once
        if (!activity.injected) {
            activity.injected = true;
            ((MainNotesInjector) activity.generatedComponent()).inject();
        }
    }
}
