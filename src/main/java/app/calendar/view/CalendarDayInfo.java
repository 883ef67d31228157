/*
 * Holds everything one calendar day cell shows: the cell, birthdays, lunar text, holiday name,
 * events, moon phase and note icon text. The fields are public and mutable, so callers fill or
 * change them directly after construction.
 */
package app.calendar.view;

import com.velrobex.calendar2u.data.model.NcCalendarEvent;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.birthday.Birthday;

import java.util.ArrayList;
import java.util.List;

public final class CalendarDayInfo {
        public CalCell cell;
        public List<Birthday> birthdays;
        public String lunarText;
        public String holidayName;
        public List<NcCalendarEvent> events;
        /** The day's moon phase ("MoonNew", "MoonFirstQuarter", "MoonFull", "MoonThirdQuarter") or null. */
        public String moonPhase;
        /** The note icon text ("{mdi-note-text}") when the day has a note, else null. */
        public String notesIconText;

        public CalendarDayInfo(CalCell day, List<Birthday> birthdayList, String lunarText, String holidayName, ArrayList<NcCalendarEvent> events) {
            this.cell = day;
            this.birthdays = birthdayList;
            this.lunarText = lunarText;
            this.holidayName = holidayName;
            this.events = events;
        }

        /**
         * Starts the day with empty lists and empty strings, so readers can loop over or display
         * them without null checks; moonPhase and notesIconText stay null.
         */
        public CalendarDayInfo(CalCell day) {
            this.cell = day;
            this.birthdays = new ArrayList<>();
            this.lunarText = "";
            this.holidayName = "";
            this.events = new ArrayList<>();
        }
}
