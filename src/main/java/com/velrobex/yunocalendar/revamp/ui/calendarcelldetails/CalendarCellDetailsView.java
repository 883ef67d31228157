/*
 * Contract for a screen that shows one calendar cell's details: callers toggle progress, set title
 * texts, choose between an empty state and an event list, and pass errors to handleError.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

import app.ui.base.ErrorView;

import java.util.Date;

public interface CalendarCellDetailsView extends ErrorView {

    void showProgress();

    void showSelectedDate(Date date);

    void showMessage(String message);

    void showSubtitle(String date);

    void hideProgress();

    @Override
    void handleError(Throwable throwable);

    void showEmptyState();

    void showEventList();

    void showTitle(String date);

}
