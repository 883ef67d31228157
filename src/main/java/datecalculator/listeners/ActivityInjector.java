/*
 * Single-method contract through which a generated component injects a CalculateDurationActivity.
 */
package datecalculator.listeners;

import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;

public interface ActivityInjector {

    void inject(CalculateDurationActivity activity);
}
