package app.binding;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.p1_2;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import discoverylist.DiscoveryAdapter;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.gms.internal.ads.er0;
import com.google.android.gms.internal.ads.se0;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.festive.CalvoRioAdapter;
import app.stringlist.StringListAdapter;
import app.pelranex.PelranexListAdapter;
import app.pelranex.PelranexToggleAdapter;

import calendarevents.DayEventGroup;
import calendarevents.EventStore;

import calendarmodel.CalendarEntry;

import logging.AppLogger;

import compose.StringUtils;

import dialog.DismissConfirmDeleteNotesPromptDialogAction;

import fortune.FortuneAdapter;

import holidays.ui.HolidayHeaderAdapter;

import app.festival.FestivalAdapter;

/**
 * Static data-binding adapters that push observable data into views.
 */
public final class BindingAdapters {


  /**
   * A null context counts as destroyed, and so does a finishing or destroyed activity. Any other
   * context counts as live.
   */
  public static boolean isContextDestroyed(Context context) {
    if (context == null) {
      return true;
    }
    else if (context instanceof Activity) {
      if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
        return true;
      }
    }
    else if (context instanceof AppCompatActivity) {
      if (((AppCompatActivity) context).isDestroyed() || ((AppCompatActivity) context).isFinishing()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces the adapter contents wholesale. Does nothing when no adapter is set.
   */
  public static void setDiscoveryItems(RecyclerView recyclerView,
      ObservableList<DiscoverySimplified> discoveries) {
    DiscoveryAdapter adapter = (DiscoveryAdapter) recyclerView.getAdapter();
    if (adapter != null) {
      adapter.items.clear();
      adapter.items.addAll(discoveries);
      adapter.h();
    }
  }

  public static void setCalendarEvents(CompactCalendarView compactCalendarView,
      ObservableList<CalendarEntry> calendarEvents) {
    ((Map) compactCalendarView.b.Q.eventsByMonth).clear();
    compactCalendarView.invalidate();

    // Entries are grouped by month key, then into one DayEventGroup per day of month. For example,
    // two entries on the 5th and one on the 12th of one month give one month list with two groups,
    // the first holding two entries.
    EventStore e = compactCalendarView.b.Q;
    int size = calendarEvents.size();
    for (int i = 0; i < size; i++) {
      CalendarEntry event = calendarEvents.get(i);

      ((Calendar) e.calendar).setTimeInMillis(event.timeInMillis);
      // e.calendar is shared scratch state, so it is reset from the entry's time before every
      // read.
      String eventMonthString = EventStore.monthKey((Calendar) e.calendar);

      List<DayEventGroup> eventsForMonth = (List<DayEventGroup>) ((Map) e.eventsByMonth).get(eventMonthString);
      // A month seen for the first time gets a new list; the put at the end of the loop stores it.
      if (eventsForMonth == null) {
        eventsForMonth = new ArrayList<>();
      }

      // Work out what day the event is being attached to.
      long item = event.timeInMillis;
      ((Calendar) e.calendar).setTimeInMillis(item);
      // Captured before the loop below moves the shared calendar to each group's time.
      int dayNumber = ((Calendar) e.calendar).get(Calendar.DAY_OF_MONTH);

      // i.e. Match events to month
      String yearNumAndMonthNum = EventStore.monthKey((Calendar) e.calendar);
      List<DayEventGroup> eventsForTheDay = (List<DayEventGroup>) ((Map) e.eventsByMonth).get(yearNumAndMonthNum);

      // i.e. does the event day already exists in the event list for this month?
      DayEventGroup existingEvent = null;
      if (eventsForTheDay != null) {
        Iterator iterator = eventsForTheDay.iterator();
        {
          while (true) {
            if (!iterator.hasNext()) {
              break;
            }

            DayEventGroup e2 = (DayEventGroup) iterator.next();
            ((Calendar) e.calendar).setTimeInMillis(e2.timeInMillis);
            if (((Calendar) e.calendar).get(Calendar.DAY_OF_MONTH) == dayNumber) {
              existingEvent = e2;
              break;
            }
          }
        }
      }

      // i.e. is the event days existing?
      if (existingEvent == null) {
        // i.e. nope dont exist, so we shall create one
        List<CalendarEntry> dayEvent = new ArrayList<>();
        dayEvent.add(event);
        // A new group takes the timestamp of its first entry.
        eventsForMonth.add(new DayEventGroup(event.timeInMillis, dayEvent));
      }
      else {
        // i.e. yeps day already exists so we jusy add an event to existing event
        existingEvent.events.add(event);
      }

      ((Map) e.eventsByMonth).put(eventMonthString, eventsForMonth);
    }
    // Redraw once, after the whole rebuild.
    compactCalendarView.invalidate();
  }

  /**
   * Dispatches on adapter type. Any other non-null adapter is cast to FestivalAdapter and throws
   * ClassCastException; a null adapter passes the cast and is skipped.
   */
  public static void addItems(RecyclerView recyclerView, ObservableList itemList) {
    if (recyclerView.getAdapter() instanceof HolidayHeaderAdapter) {
      HolidayHeaderAdapter mAdapter = (HolidayHeaderAdapter) recyclerView.getAdapter();
      if (mAdapter != null) {
        mAdapter.items.clear();
        mAdapter.items.addAll(itemList);
        mAdapter.h();
      }
    }
    else if (recyclerView.getAdapter() instanceof CalvoRioAdapter) {
      CalvoRioAdapter mAdapter = (CalvoRioAdapter) recyclerView.getAdapter();
      if (mAdapter != null) {
        throw null;
      }
    }
    else {
      FestivalAdapter mAdapter = (FestivalAdapter) recyclerView.getAdapter();
      if (mAdapter != null) {
        mAdapter.items.clear();
        mAdapter.items.addAll(itemList);
        mAdapter.h();
      }
    }
  }

  /**
   * An unmatched or missing adapter is only logged, never thrown.
   */
  public static void addStringItems(RecyclerView recyclerView, ObservableList itemList) {
    if (recyclerView.getAdapter() instanceof PelranexToggleAdapter) {
      PelranexToggleAdapter mAdapter = (PelranexToggleAdapter) recyclerView.getAdapter();
      if (mAdapter != null) {
        mAdapter.items.clear();
        mAdapter.items.addAll(itemList);
        mAdapter.h();
      }
    }
    else if (recyclerView.getAdapter() instanceof PelranexListAdapter) {
      PelranexListAdapter mAdapter = (PelranexListAdapter) recyclerView.getAdapter();
      if (mAdapter != null) {
        mAdapter.items.clear();
        mAdapter.items.addAll(itemList);
        mAdapter.h();
      }
    }
    else if (recyclerView.getAdapter() instanceof FortuneAdapter) {
      FortuneAdapter mAdapter = (FortuneAdapter) recyclerView.getAdapter();
      if (mAdapter != null) {
        throw null;
      }
    }
    else if (recyclerView.getAdapter() instanceof StringListAdapter) {
      StringListAdapter mAdapter = (StringListAdapter) recyclerView.getAdapter();
      if (mAdapter != null) {
        mAdapter.items.clear();
        mAdapter.items.addAll(itemList);
        mAdapter.h();
      }
    }
    else {
      if (recyclerView.getAdapter() != null) {
        AppLogger.logError("BindingAdapter error in addStringItems - missing Adapter for " + recyclerView.getAdapter().getClass().getSimpleName());
      }
      else {
        AppLogger.logError("BindingAdapter error in addStringItems - missing Adapter!");
      }
      if (recyclerView.getAdapter() != null) {
        AppLogger.logError("Adapter: " + recyclerView.getAdapter().toString());
      }
    }
  }

  /**
   * Source priority: a non-empty URL first, then a non-zero resource id, then the placeholder
   * itself. The placeholder also shows while loading.
   */
  public static void loadImage(ImageView imageView, String urlRef, final int urlRefResId) {
    // Loading into a view whose activity is finishing or destroyed is skipped.
    if (isContextDestroyed(imageView.getContext())) {
      return;
    }
    if (!TextUtils.isEmpty(urlRef)) {
      {
        er0.F(imageView)
            .n(urlRef)
            .o(R.drawable.image_placeholder)
            .g()
            .A(imageView);
      }
    }
    else {
      if (urlRefResId != 0) {
        er0.F(imageView)
            .m(urlRefResId)
            .o(R.drawable.image_placeholder)
            .g()
            .A(imageView);
      }
      else {
        er0.F(imageView)
            .m(R.drawable.image_placeholder)
            .o(R.drawable.image_placeholder)
            .g()
            .A(imageView);
      }
    }
  }

  /**
   * Follows the same rules as loadImage.
   */
  public static void loadRoundedImage(RoundedImageView profilePicImageView, String urlRef, final int urlRefResId) {
    if (isContextDestroyed(profilePicImageView.getContext())) {
      return;
    }
    if (!TextUtils.isEmpty(urlRef)) {
      {
        er0.F(profilePicImageView)
            .n(urlRef)
            .o(R.drawable.image_placeholder)
            .g()
            .A(profilePicImageView);
      }
    }
    else {
      if (urlRefResId != 0) {
        er0.F(profilePicImageView)
            .m(urlRefResId)
            .o(R.drawable.image_placeholder)
            .g()
            .A(profilePicImageView);
      }
      else {
        er0.F(profilePicImageView)
            .m(R.drawable.image_placeholder)
            .o(R.drawable.image_placeholder)
            .g()
            .A(profilePicImageView);
      }
    }
  }

  /**
   * Locale comes from the third element and the pattern from a string resource. With both dates
   * set the result is "start - end". Without an end date it is the start alone. Without a start
   * date the text is empty, even when an end date is set.
   */
  public static void setDateRangeText(TextView textView, DismissConfirmDeleteNotesPromptDialogAction<Calendar, Calendar, String> dateCalendarPair) {
    Locale currentLocale = se0.m(dateCalendarPair.third);
    SimpleDateFormat formatterDayNumber = new SimpleDateFormat(textView.getContext().getString(R.string.date_format_pattern), currentLocale);
    String startDateString = "";
    if (dateCalendarPair.first != null) {
      startDateString = formatterDayNumber.format(((Calendar) dateCalendarPair.first).getTime());
    }
    String endDateString = "";
    if (dateCalendarPair.second != null) {
      endDateString = formatterDayNumber.format(((Calendar) dateCalendarPair.second).getTime());
    }
    String result = "";
    if (!TextUtils.isEmpty(startDateString)) {
      result = p1_2.c(result, startDateString);
      if (!TextUtils.isEmpty(endDateString)) {
        result = StringUtils.concat(result, " - ", endDateString);
      }
    }

    textView.setText(result);
  }
}
