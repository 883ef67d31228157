/*
 * Injection entry point HiltFragmentBase casts its fragment component to.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

public interface FragmentInjector {
    void inject();
}
