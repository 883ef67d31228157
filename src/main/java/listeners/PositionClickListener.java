/*
 * A click listener tied to one position: each click passes the position captured at construction
 * to the PositionCallback, so a list row can report which item was tapped without looking at the
 * view.
 */
package listeners;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final PositionCallback callback;
    public final int position;

    public PositionClickListener(PositionCallback positionCallback, int position) {
        this.callback = positionCallback;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.callback.onPositionClicked(this.position);
    }

    public interface PositionCallback {
        void onPositionClicked(int position);
    }
}
