package com.google.android.gms.internal.ads;

import app.calendar.view.CalendarDayInfo;
import com.velrobex.calendardatamodel.model.CalCell;
import java.util.Locale;

/** The app's small calendar helpers. r gives the date key (yyyyMMdd) of a day of the grid. */
public final class vq0 {
    private vq0() {
    }

    public static String r(CalendarDayInfo day) {
        CalCell cell = day.cell;
        return String.format(Locale.US, "%04d%02d%02d", cell.getYear(), cell.getMonth(), cell.getDay());
    }
}
