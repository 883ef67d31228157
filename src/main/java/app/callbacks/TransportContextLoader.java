/*
 * Lists the transport contexts that still have at least one event row. then ignores its argument
 * and returns a completed task with a null result. evaluate applies a curve, symmetric in sign,
 * that undoes SrgbEncoder.invoke.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;

import functional.Functions;
import persistence.CursorRowMapper;
import persistence.EventStore;
import transport.EventEncoding;

import java.util.List;

public final class TransportContextLoader implements AdsViewModel, EventStore.Mapper, TextInputLayout.f_2, Functions.Mapping.Applier, SuccessContinuation {
    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        return Tasks.forResult(null);
    }

    @Override // EventStore.Mapper
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventEncoding encoding = EventStore.defaultEncoding;
        // The join keeps only contexts that some event refers to, and distinct removes repeats, so
        // a context with five events appears once. Each row is mapped by CursorRowMapper(0)
        // through withCursor.
        return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new CursorRowMapper(0));
    }

    @Override
    public final double evaluate(double channelValue) {
        double absVal = channelValue < 0.0 ? -channelValue : channelValue;
        // Below 0.04045 the value is scaled linearly, so 0.02 gives about 0.00155. copySign keeps
        // the result for -0.5 negative.
        return Math.copySign(absVal >= 0.04045 ? Math.pow(0.9478672985781991 * absVal + 0.05213270142180095, 2.4)
                : absVal * 0.07739938080495357, channelValue);
    }
}
