package birthday;

import com.google.android.gms.internal.ads.ue0;

import bw.o_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds the IN list at call time, sized to dateKeys, so the SQL text changes with the list
 * length.
 */
public final class BirthdayDeleteInCallable implements Callable {
    public final BirthdayDaoImpl dao;

    public final List dateKeys;

    public BirthdayDeleteInCallable(BirthdayDaoImpl dao, ArrayList dateKeys) {
        this.dao = dao;
        this.dateKeys = dateKeys;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = android.support.v4.media.c_2.b("DELETE from birthday where calendarDate in (");
        // One placeholder per date key
        ue0.a(builder, this.dateKeys.size());
        String sql = builder.append(")").toString();
        h5.f_2 statement = this.dao.database.d(sql);
        // Placeholders are 1-based: three keys bind indexes 1, 2 and 3, matching the count given
        // to ue0.a.
        int index = 1;
        for (String dateKey : (List<String>) this.dateKeys) {
            // A NULL inside an IN list never equals any row, so a null key deletes nothing.
            if (dateKey == null) {
                statement.H0(index);
            } else {
                statement.e0(index, dateKey);
            }

            index++;
        }

        this.dao.database.c();

        try {
            statement.r();
            this.dao.database.p();
            return o_2.a;
        } finally {
            this.dao.database.l();
        }
    }
}
