package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.q0_2;

/**
 * Unlike the other screen bases, this one extends AppCompatActivity directly. Its constructor
 * passes an ActivityInjectionCallback to U3.
 */
abstract class Hilt_CalendarCellDetailsActivity extends AppCompatActivity implements ot.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_CalendarCellDetailsActivity() {
        U3(
                new ActivityInjectionCallback(this));
    }

    @Override
    public final Object M1() {
        // The volatile field is tested again under componentLock, so at most one manager is ever
        // created.
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
            }
        return this.componentManager.M1();
    }

    @Override
    public final q0_2.b_2 i2() {
        return lt.a_2.a(this, super.i2());
    }
}
