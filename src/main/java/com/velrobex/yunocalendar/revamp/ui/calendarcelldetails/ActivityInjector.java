/*
 * Injection entry point that ActivityInjectionCallback casts the activity component to.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

public interface ActivityInjector {
    void inject();
}
