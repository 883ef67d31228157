/*
 * Dialog button listener that, whatever button or dialog fired it, asks the cell details dialog
 * fragment's view model to delete the note.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

import android.content.DialogInterface;

public final class ActivityOkClickListener implements DialogInterface.OnClickListener {

    public final CalendarCellDetailsDialogFragment activity;

    public ActivityOkClickListener(CalendarCellDetailsDialogFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CalendarCellDetailsDialogFragment this_ = activity;
        this_.getViewModel().deleteNote();
    }
}
