/*
 * View contract for the interactive screens that adds loading, a single-day dialog and year-month
 * page switching to ErrorView.
 */
package interactive;

import app.calendar.view.CalendarDayInfo;

import app.ui.base.ErrorView;

public abstract interface InteractiveScreensView extends ErrorView {

   public abstract void hideLoading();

   public abstract void showDialog(CalendarDayInfo info);

   public abstract void showPage(int year, int month);

}
