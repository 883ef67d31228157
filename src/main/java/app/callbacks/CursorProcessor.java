/*
 * One target object serves four callbacks, and each method casts it to the type it needs, so an
 * instance works only for the method that matches what it was built with; any other call throws
 * ClassCastException. apply walks the cursor and records dropped events on an EventStore, execute
 * resets an UploadRunner's metrics store, and evaluate inverts a TransferCurve piece by piece.
 */
package app.callbacks;

import android.database.Cursor;

import jobs.Job;
import kotlin.jvm.internal.Intrinsics;
import metrics.DroppedEvent;
import persistence.EventStore;
import scheduling.UploadRunner;
import sync.SyncGuard;
import transport.EventEncoding;

public final class CursorProcessor implements AdsViewModel, SyncGuard.GuardedBlock, EventStore.Mapper, Job {
    public final Object target;

    public CursorProcessor(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        EventEncoding encoding = EventStore.defaultEncoding;
        // Throws NullPointerException on a null store before any row is read.
        eventStore.getClass();
        while (cursor.moveToNext()) {
            int eventCount = cursor.getInt(0);
            String source = cursor.getString(1);
            // Each row is recorded separately, so a row (3, "a") records three events for source
            // "a" under MAX_RETRIES_REACHED.
            eventStore.recordDroppedEvents(eventCount, DroppedEvent.Reason.MAX_RETRIES_REACHED, source);
        }
        return null;
    }

    @Override
    public final Object execute() {
        ((UploadRunner) this.target).metricsStore.reset();
        return null;
    }

    @Override
    public final double evaluate(double y) {
        TransferCurve curve = (TransferCurve) target;
        Intrinsics.checkNotNullParameter(curve, "$function");
        // The branch is chosen on the output side, comparing the input with threshold *
        // linearSlope before the power branch is undone.
        return y >= curve.threshold * curve.linearSlope ? (Math.pow(y - curve.powerOffset, 1.0 / curve.gamma) - curve.offset) / curve.scale : (y - curve.linearOffset) / curve.linearSlope;
    }
}
