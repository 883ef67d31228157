package callback;

import android.view.View;

/**
 * A binding's click listener: hands each click to the binding with the clicked view's id.
 */
public final class ClickCallback implements View.OnClickListener {

    public interface Listener {
        void onClick(int sourceId);
    }

    public final Listener listener;

    public ClickCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view.getId());
    }
}
