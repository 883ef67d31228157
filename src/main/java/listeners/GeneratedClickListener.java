package listeners;

import android.view.View;

/**
 * A binding's click listener: hands each click to the binding with the listener's own id, so one
 * binding can tell its clickable views apart.
 */
public final class GeneratedClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void onClick(int sourceId);
    }

    public final ClickHandler handler;
    public final int sourceId;

    public GeneratedClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId);
    }
}
