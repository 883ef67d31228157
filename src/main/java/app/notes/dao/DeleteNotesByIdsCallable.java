package app.notes.dao;

import android.support.v4.media.c_2;

import com.google.android.gms.internal.ads.ue0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes every note whose id is in the list, using one statement.
 */
public final class DeleteNotesByIdsCallable implements Callable<bw.o_2> {
    public final List<String> ids;
    public final CalendarNotesDaoImpl dao;

    @Override // java.util.concurrent.Callable
    public bw.o_2 call() throws Exception {
        StringBuilder builder = c_2.b("DELETE from CalendarNotesRoom where id in (");
        // One placeholder per id in the IN clause
        ue0.a(builder, this.ids.size());
        builder.append(")");
        h5.f_2 statement = this.dao.__db.d(builder.toString());
        int i = 1;
        // Indexes start at 1 and advance for null ids too, so each value stays at its
        // placeholder's position.
        for (String id : this.ids) {
            if (id == null) {
                // A NULL inside IN never equals a row's id, so null entries delete nothing.
                statement.H0(i);
            } else {
                statement.e0(i, id);
            }
            i++;
        }
        // The statement is built and bound before c(), and p() follows only a successful r().
        this.dao.__db.c();
        try {
            statement.r();
            this.dao.__db.p();
            return bw.o_2.a;
        } finally {
            this.dao.__db.l();
        }
    }

    public DeleteNotesByIdsCallable(CalendarNotesDaoImpl calendarNotesDaoImpl, ArrayList<String> list) {
        this.dao = calendarNotesDaoImpl;
        // Keeps the caller's list, not a copy; the ids are read when call() runs.
        this.ids = list;
    }
}
