package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

import app.ui.base.ErrorView;

import java.util.Date;

/**
 * Screen contract for a calendar cell's details; handleError is restated from ErrorView.
 */
public interface CalendarCellDetailsView extends ErrorView {

    void showProgress();

    void openDate(Date date);

    void showMessage(String message);

    void showToast(String message);

    void hideProgress();

    @Override
    void handleError(Throwable throwable);

    void showEmptyState();

    void showEventList();

    void openLink(String url);

}
