/*
 * Screen contract for the account dialog: turn loading on or off, and report a newly chosen
 * account together with its id.
 */
package app.calendaraccount;

import com.velrobex.calendar2u.data.model.NcCalendarAccount;

import app.ui.base.ErrorView;

public interface AccountView extends ErrorView {
    void showLoading(boolean loading);
    void onAccountChanged(int accountId, NcCalendarAccount ncCalendarAccount);
}
