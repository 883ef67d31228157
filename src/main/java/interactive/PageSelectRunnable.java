/*
 * Handles a page selection in InteractiveScreensActivity. It logs the selected page title, then
 * posts a LoadCalendarCell event on the default EventBus. The event carries the year and month of
 * the action item at the same position. All of this is skipped if the activity's last page
 * selection was 250 ms or less ago.
 */
package interactive;

import reporting.ErrorReporter;

import com.velrobex.yunocalendar.eventbus.LoadCalendarCell;
import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;

import app.databinding.MainBaseBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class PageSelectRunnable implements Runnable {

    public final InteractiveScreensActivity activity;

    public final int position;

    public PageSelectRunnable(InteractiveScreensActivity interactiveScreensActivity, int position) {
        activity = interactiveScreensActivity;
        this.position = position;
    }

    public final void run() {
        InteractiveScreensActivity activity = this.activity;
        int position = this.position;
        // Last selection at 1000 and now at 1200 gives 200, so nothing runs; this runnable never
        // updates lastPageSelectedTime itself.
        if (System.currentTimeMillis() - activity.lastPageSelectedTime > 250L) {
            try {
                MainBaseBinding binding = (MainBaseBinding) activity.getViewDataBinding();
                activity.logEvent("InteractiveScreensActivity", "Selected Page " +
                        ((InteractiveScreensActivity.ViewPagerAdapter) binding.viewPager.getAdapter()).getPageTitle(position));
            } catch (NullPointerException e) {
                e.printStackTrace();
                ErrorReporter.report(e);
            }
            EventBus eventBus = EventBus.getDefault();
            ArrayList<MainScreenActionItem> actionItems = activity.mainScreenActionItems;
            // A position outside mainScreenActionItems throws from get, and nothing here catches
            // it.
            int year = actionItems.get(position).getYear();
            actionItems = activity.mainScreenActionItems;
            // The event gets the item's month plus one, so a stored month of 0 is posted as 1.
            eventBus.post(new LoadCalendarCell(year, actionItems.get(position).getMonth() + 1));
        }
    }
}
