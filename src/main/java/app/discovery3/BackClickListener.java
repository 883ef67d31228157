/*
 * Click listener that sends any click, whichever view was tapped, to the held activity's
 * back-press handling.
 */
package app.discovery3;

import android.view.View;

import android.app.Activity;

public final class BackClickListener implements View.OnClickListener {

    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
