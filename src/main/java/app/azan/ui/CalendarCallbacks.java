/*
 * Callback contract, extending ErrorView, for a selected date with an id and Calendar, a cancel, a
 * retry, or a ResolvableApiException to resolve.
 */
package app.azan.ui;

import com.google.android.gms.common.api.ResolvableApiException;

import app.ui.base.ErrorView;

import java.util.Calendar;

public interface CalendarCallbacks extends ErrorView {

    void onDateSelected(final int id, Calendar cal);

    void onCancel();

    void onRetry();

    void onResolutionRequired(ResolvableApiException resolvable);

}
