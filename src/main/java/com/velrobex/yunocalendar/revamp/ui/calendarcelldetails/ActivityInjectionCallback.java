/*
 * Injects the calendar cell details activity when its context becomes available: the first call
 * sets injected before casting generatedComponent to ActivityInjector and calling inject, so later
 * calls do nothing.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectionCallback implements OnContextAvailableListener {

    public final Hilt_CalendarCellDetailsActivity activity;

    public ActivityInjectionCallback(Hilt_CalendarCellDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_CalendarCellDetailsActivity thiz = activity;
        if (!thiz.injected) {
            thiz.injected = true;
            ((ActivityInjector) thiz.generatedComponent()).inject();
        }
    }

}
