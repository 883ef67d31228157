/*
 * Single-method contract through which a generated component injects
 * CalculateDurationResultActivity.
 */
package datecalculator.listeners;

import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationResultActivity;

public interface ResultActivityInjector {

    void inject(CalculateDurationResultActivity activity);
}
