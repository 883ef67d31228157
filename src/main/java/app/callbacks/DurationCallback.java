/*
 * Serves as a topic-change continuation, as a date-picker callback for the duration screen and as
 * a piecewise TransferCurve function. Each method casts target to a String, an activity or a curve
 * as it needs.
 */
package app.callbacks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;

import kotlin.jvm.internal.Intrinsics;
import topics.AddEditCalendarCellNotesClickAction;
import topics.TopicChange;

import j$.time.LocalDateTime;

public final class DurationCallback implements AdsViewModel, SuccessContinuation, com.wdullaer.materialdatetimepicker.date.b_2.b_3 {
    public final Object target;

    public DurationCallback(Object target) {
        this.target = target;
    }

    @Override
    public final Task then(Object obj) {
        String topic = (String) target;
        AddEditCalendarCellNotesClickAction subscriber = (AddEditCalendarCellNotesClickAction) obj;
        com.google.firebase.messaging.a_2 messagingState = FirebaseMessaging.m;
        subscriber.getClass();
        // The change is queued before startSyncIfNeeded runs. The caller gets the task from
        // enqueue, not anything from the sync.
        TopicChange change = new TopicChange("U", topic);
        Task task = subscriber.enqueue(change);
        subscriber.startSyncIfNeeded();
        return task;
    }

    @Override
    public final void e(int year, int month, int day) {
        CalculateDurationActivity activity = (CalculateDurationActivity) this.target;
        CalculateDurationActivity.Companion companion = CalculateDurationActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LocalDateTime dateTime = activity.selectedDateTime;
        // selectedDateTime must already be set, or checkNotNull throws NullPointerException.
        Intrinsics.checkNotNull(dateTime);
        // Picker months are zero-based, hence month + 1. The order of the calls keeps the pick
        // valid: starting from 31 Mar, picking 15 Feb 2023 (month 1) gives 31 Mar 2023, then
        // withMonth(2) clamps to 28 Feb, then the day becomes 15. The time of day is kept.
        activity.selectedDateTime = dateTime.withYear(year).withMonth(month + 1).withDayOfMonth(day);
        activity.refreshDateViews();
        activity.isPickerOpen = false;
    }

    @Override
    public final double evaluate(double x) {
        TransferCurve curve = (TransferCurve) target;
        Intrinsics.checkNotNullParameter(curve, "$function");
        // With scale 1, offset 0, gamma 2, powerOffset 0 and threshold 0.1, x = 0.5 takes the
        // power branch and gives 0.25.
        return x >= curve.threshold ? Math.pow(curve.scale * x + curve.offset, curve.gamma) + curve.powerOffset : curve.linearSlope * x + curve.linearOffset;
    }
}
