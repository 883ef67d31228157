/*
 * Static helpers that push bound data into views: the list setters look at which adapter a
 * RecyclerView holds, replace that adapter's backing list wholesale and call notifyDataSetChanged;
 * the image loaders pick a Glide source and skip work when the view's context is gone;
 * setDateRangeText formats a start and end date range. The class keeps no state of its own, and
 * each method reads the adapter or context from the view it is given at call time.
 */
package app.binding;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import discoveryadapter.DiscoverySimplifiedItemAdapter;

import com.bumptech.glide.Glide;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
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

import app.calendar.account.AccountAdapter;
import app.festive.CalvoRioAdapter;
import app.stringlist.StringListAdapter;
import app.pelranex.PelranexListAdapter;
import app.pelranex.PelranexToggleAdapter;

import logging.AppLogger;

import kotlin.Triple;

import fortune.FortuneAdapter;

import holidays.ui.HolidayHeaderAdapter;

import app.festival.FestivalAdapter;

public final class BindingAdapters {


  /**
   * Null counts as destroyed; an Activity counts when destroyed or finishing, and any other
   * Context, such as an application context, counts as alive.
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

  public static void setDiscoveryItems(RecyclerView recyclerView,
      ObservableList<DiscoverySimplified> discoveries) {
    // The cast assumes any attached adapter is a DiscoverySimplifiedItemAdapter; with no adapter
    // set yet, the list is dropped.
    DiscoverySimplifiedItemAdapter adapter = (DiscoverySimplifiedItemAdapter) recyclerView.getAdapter();
    if (adapter != null) {
      adapter.updateItems(discoveries);
    }
  }

  public static void setCalendarEvents(CompactCalendarView compactCalendarView,
      ObservableList<Event> calendarEvents) {
    // The view groups the events by month and day itself; it redraws once after the whole rebuild.
    compactCalendarView.removeAllEvents();
    compactCalendarView.addEvents(calendarEvents);
  }

  /**
   * Replaces the matched adapter's list with itemList and redraws everything. instanceof is false
   * for null, so an unset adapter reaches the final branch, where casting null succeeds and the
   * null check skips the update.
   */
  public static void addItems(RecyclerView recyclerView, ObservableList itemList) {
    if (recyclerView.getAdapter() instanceof HolidayHeaderAdapter) {
      HolidayHeaderAdapter mAdapter = (HolidayHeaderAdapter) recyclerView.getAdapter();
      if (mAdapter != null) {
        // Clear and addAll change the list returned by the adapter in place; notifyDataSetChanged
        // follows because no per-item change is reported.
        mAdapter.getHolidays().clear();
        mAdapter.getHolidays().addAll(itemList);
        mAdapter.notifyDataSetChanged();
      }
    }
    else if (recyclerView.getAdapter() instanceof AccountAdapter) {
      AccountAdapter mAdapter = (AccountAdapter) recyclerView.getAdapter();
      mAdapter.accounts.clear();
      mAdapter.accounts.addAll(itemList);
      mAdapter.notifyDataSetChanged();
    }
    else if (recyclerView.getAdapter() instanceof CalvoRioAdapter) {
      CalvoRioAdapter mAdapter = (CalvoRioAdapter) recyclerView.getAdapter();
      if (mAdapter != null) {
        throw null;
      }
    }
    else {
      // Any adapter not matched above must be a FestivalAdapter, or this cast throws
      // ClassCastException.
      FestivalAdapter mAdapter = (FestivalAdapter) recyclerView.getAdapter();
      if (mAdapter != null) {
        mAdapter.getDays().clear();
        mAdapter.getDays().addAll(itemList);
        mAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Same replace-and-notify pattern for string list adapters; unlike addItems, an unmatched or
   * missing adapter only logs an error and changes nothing.
   */
  public static void addStringItems(RecyclerView recyclerView, ObservableList itemList) {
    if (recyclerView.getAdapter() instanceof PelranexToggleAdapter) {
      PelranexToggleAdapter mAdapter = (PelranexToggleAdapter) recyclerView.getAdapter();
      if (mAdapter != null) {
        mAdapter.days.clear();
        mAdapter.days.addAll(itemList);
        mAdapter.notifyDataSetChanged();
      }
    }
    else if (recyclerView.getAdapter() instanceof PelranexListAdapter) {
      PelranexListAdapter mAdapter = (PelranexListAdapter) recyclerView.getAdapter();
      if (mAdapter != null) {
        mAdapter.days.clear();
        mAdapter.days.addAll(itemList);
        mAdapter.notifyDataSetChanged();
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
        mAdapter.notifyDataSetChanged();
      }
    }
    else {
      // The adapter's class name is logged when one is set, otherwise a plain missing-adapter
      // message; the toString line is logged only when an adapter exists.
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
   * Source priority: a non-empty urlRef, then urlRefResId when non-zero, then the placeholder
   * itself; for example urlRef null and urlRefResId 0 loads image_placeholder. The placeholder
   * shows while any load is pending, and dontAnimate skips Glide's transition.
   */
  public static void loadImage(ImageView imageView, String urlRef, final int urlRefResId) {
    // Glide refuses to start a load for a destroyed activity, so the check returns before any
    // request is made.
    if (isContextDestroyed(imageView.getContext())) {
      return;
    }
    // TextUtils.isEmpty treats both null and "" as empty.
    if (!TextUtils.isEmpty(urlRef)) {
      {
        Glide.with(imageView)
            .load(urlRef)
            .placeholder(R.drawable.image_placeholder)
            .dontAnimate()
            .into(imageView);
      }
    }
    else {
      if (urlRefResId != 0) {
        Glide.with(imageView)
            .load(urlRefResId)
            .placeholder(R.drawable.image_placeholder)
            .dontAnimate()
            .into(imageView);
      }
      else {
        Glide.with(imageView)
            .load(R.drawable.image_placeholder)
            .placeholder(R.drawable.image_placeholder)
            .dontAnimate()
            .into(imageView);
      }
    }
  }

  /**
   * Same source order and destroyed-context guard as loadImage, applied to a RoundedImageView.
   */
  public static void loadRoundedImage(RoundedImageView profilePicImageView, String urlRef, final int urlRefResId) {
    if (isContextDestroyed(profilePicImageView.getContext())) {
      return;
    }
    if (!TextUtils.isEmpty(urlRef)) {
      {
        Glide.with(profilePicImageView)
            .load(urlRef)
            .placeholder(R.drawable.image_placeholder)
            .dontAnimate()
            .into(profilePicImageView);
      }
    }
    else {
      if (urlRefResId != 0) {
        Glide.with(profilePicImageView)
            .load(urlRefResId)
            .placeholder(R.drawable.image_placeholder)
            .dontAnimate()
            .into(profilePicImageView);
      }
      else {
        Glide.with(profilePicImageView)
            .load(R.drawable.image_placeholder)
            .placeholder(R.drawable.image_placeholder)
            .dontAnimate()
            .into(profilePicImageView);
      }
    }
  }

  /**
   * Formats both calendars with the date_format_pattern string resource. The end date is shown
   * only after a start date: start and end give "start - end", start alone gives "start", and end
   * alone or neither gives empty text.
   */
  public static void setDateRangeText(TextView textView, Triple<Calendar, Calendar, String> dateCalendarPair) {
    Locale currentLocale = se0.INSTANCE.m(dateCalendarPair.getThird());
    SimpleDateFormat formatterDayNumber = new SimpleDateFormat(textView.getContext().getString(R.string.date_format_pattern), currentLocale);
    String startDateString = "";
    if (dateCalendarPair.getFirst() != null) {
      startDateString = formatterDayNumber.format(((Calendar) dateCalendarPair.getFirst()).getTime());
    }
    String endDateString = "";
    if (dateCalendarPair.getSecond() != null) {
      endDateString = formatterDayNumber.format(((Calendar) dateCalendarPair.getSecond()).getTime());
    }
    String result = "";
    if (!TextUtils.isEmpty(startDateString)) {
      result = result + startDateString;
      if (!TextUtils.isEmpty(endDateString)) {
        result = result + " - " + endDateString;
      }
    }

    textView.setText(result);
  }
}
