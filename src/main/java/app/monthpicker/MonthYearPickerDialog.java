/*
 * Prepares a month and year picker by inflating its layout from the activity; the builder, dialog,
 * pickers, year and month are public fields that callers fill in and read. getContext hands back
 * the activity, so the dialog is themed and shown against the activity that inflated it.
 */
package app.monthpicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.velrobex.thailandcalendar.R;

/**
 * Lint's InflateParams warning is suppressed because the layout is inflated with a null parent
 * below.
 */
@SuppressLint("InflateParams")
public final class MonthYearPickerDialog {
    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public Activity activity;
    public boolean isBuilt;
    public View view;
    public NumberPicker monthNumberPicker;
    public NumberPicker yearNumberPicker;
    public int year;
    public int currentMonth;


    /**
     * Only inflates the view. Builder, dialog and both pickers stay null, and isBuilt stays
     * false.
     */
    public MonthYearPickerDialog(Activity activity) {
        this.isBuilt = false;
        this.activity = activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        // With a null root, the layout params on the layout's top element are not applied until
        // the view is attached to the dialog.
        view = inflater.inflate(R.layout.layout_month_year_picker, null);

    }

    public Context getContext() {
        return activity;
    }


}
