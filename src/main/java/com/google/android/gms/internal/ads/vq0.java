package com.google.android.gms.internal.ads;

import app.calendar.view.CalendarDayInfo;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.CalvoRio;
import com.velrobex.calendardatamodel.model.Label;
import java.util.Locale;

/**
 * The app's small calendar helpers. r gives the date key (yyyyMMdd) of a day of the grid; t the
 * title of a festival day in a language code (e.g. "en", "th", "zh_tw"), else its first label's,
 * "" when it has no labels.
 */
public final class vq0 {
    private vq0() {
    }

    public static String r(CalendarDayInfo day) {
        CalCell cell = day.cell;
        return String.format(Locale.US, "%04d%02d%02d", cell.getYear(), cell.getMonth(), cell.getDay());
    }

    public static String t(CalvoRio calvoRio, String languageCode) {
        if (calvoRio.getFestLabels() == null || calvoRio.getFestLabels().isEmpty()) return "";
        for (Label label : calvoRio.getFestLabels()) {
            if (languageCode.equalsIgnoreCase(label.getLocaleName())) return label.getTitle();
        }
        return calvoRio.getFestLabels().get(0).getTitle();
    }
}
