/*
 * View callbacks for a long-weekend screen: empty state, day details shown or hidden, a year's
 * long weekends with a color string, and region prompts, on top of ErrorView.
 */
package app.base;

import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear;

import app.calendar.view.CalendarDayInfo;
import app.ui.base.ErrorView;

public interface LongWeekendView extends ErrorView {

    void showEmptyState();

    void showDetails(CalendarDayInfo calendarDayInfo);

    void hideDetails();

    void showLongWeekends(LongWeekendYear longWeekends, String color);

    void showSelectRegionDialog();

    void showRegionPrompt();

}
