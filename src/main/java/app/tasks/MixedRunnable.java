/*
 * Runs one of a few small tasks picked by kind, with target and each as untyped inputs cast per
 * branch.
 */
package app.tasks;

import androidx.fragment.app.strictmode.Violation;

import events.EventListener;
import events.EventPayload;

import java.util.Map;

import queries.QueryService;

public final class MixedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object each;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Violation violation = (Violation) this.each;
                // Violation is a RuntimeException, so throwing it here fails the thread that runs
                // this task.
                throw violation;
            case 1:
                QueryService queryService = (QueryService) this.each;
                final String query = (String) this.target;
                queryService.getClass();
                throw null;
            default:
                // Any kind besides 0 and 1 lands here: target must be a Map.Entry keyed by an
                // EventListener, which gets the payload held in each.
                Map.Entry entry = (Map.Entry) this.target;
                EventPayload event = (EventPayload) this.each;
                ((EventListener) entry.getKey()).onEvent(event);
        }
    }

    public MixedRunnable(Object target, int kind, Object each) {
        super();
        this.kind = kind;
        this.target = target;
        this.each = each;
    }
}
