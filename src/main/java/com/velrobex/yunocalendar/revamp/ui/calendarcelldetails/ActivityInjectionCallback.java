package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

public final class ActivityInjectionCallback implements d.b_2 {

    public final Hilt_CalendarCellDetailsActivity activity;

    public ActivityInjectionCallback(Hilt_CalendarCellDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        Hilt_CalendarCellDetailsActivity thiz = activity;
        // The flag is set before inject runs, so repeated calls to a() inject at most once.
        if (!thiz.injected) {
            thiz.injected = true;
            ((ActivityInjector) thiz.M1()).inject();
        }
    }

}
