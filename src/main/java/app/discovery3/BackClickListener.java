package app.discovery3;

import android.view.View;

import com.velrobex.yunocalendar.revamp.ui.discoverydetails.FullScreenImageAltActivity;

public final class BackClickListener implements View.OnClickListener {

    public final FullScreenImageAltActivity activity;

    public BackClickListener(FullScreenImageAltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Routed through back handling so this button closes the screen exactly like back.
        this.activity.onBackPressed();
    }
}
