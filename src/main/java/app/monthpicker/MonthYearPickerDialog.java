package app.monthpicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;

@SuppressLint("InflateParams")
public final class MonthYearPickerDialog {
    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public Activity activity;
    public boolean initialized;
    public View view;
    public NumberPicker monthPicker;
    public NumberPicker yearPicker;
    public int year;


    /**
     * Only inflates the view. Builder, dialog and both pickers stay null, and initialized stays
     * false.
     */
    public MonthYearPickerDialog(InteractiveScreensActivity activity) {
        this.initialized = false;
        this.activity = activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflating with a null parent means root layout params are not applied, which is why
        // InflateParams is suppressed.
        view = inflater.inflate(R.layout.layout_month_year_picker, null);

    }


}
