/*
 * Shows or hides the end-time input when its switch changes, and colours the end-time label to
 * match.
 */
package datecalculator.listeners;

import android.view.View;
import android.widget.CompoundButton;

import colors.ThemeColors;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;

import androidx.core.content.ContextCompat;

public final class DurationCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final CalculateDurationActivity activity;

    public DurationCheckedListener(CalculateDurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked shows the layout with the theme accent colour. Unchecked uses GONE, so the row
        // gives up its space, and the label falls back to the secondary text colour.
        if (b) {
            activity.endTimeLayout.setVisibility(View.VISIBLE);
            activity.endTimeLabel.setTextColor(ThemeColors.getAccentColor(activity));
        } else {
            activity.endTimeLayout.setVisibility(View.GONE);
            activity.endTimeLabel.setTextColor(ContextCompat.getColor(activity, R.color.text_secondary));
        }
    }
}
