/*
 * Shows or hides the start-time input when its switch changes, mirroring DurationCheckedListener
 * for the start fields.
 */
package datecalculator.listeners;

import android.view.View;
import android.widget.CompoundButton;

import colors.ThemeColors;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;

import androidx.core.content.ContextCompat;

public final class SecondaryCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final CalculateDurationActivity activity;

    public SecondaryCheckedListener(CalculateDurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked shows the layout with an accent-coloured label. Unchecked sets GONE, removing it
        // from the layout, and greys the label with the secondary text colour.
        if (b) {
            activity.startTimeLayout.setVisibility(View.VISIBLE);
            activity.startTimeLabel.setTextColor(ThemeColors.getAccentColor(activity));
        } else {
            activity.startTimeLayout.setVisibility(View.GONE);
            activity.startTimeLabel.setTextColor(ContextCompat.getColor(activity, R.color.text_secondary));
        }
    }
}
