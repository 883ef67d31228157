/*
 * Holds typed references to the calendar events screen's views: a calendar view, a toolbar, a
 * title text, three icon views, a list, a container, a layout and two overlay views. It also holds
 * the CalendarEventsViewModel field. The constructor only stores the views it receives. It passes
 * 5 to ViewDataBinding, which is the number of observable-field slots reserved for this layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsViewModel;

public abstract class CalendarEventsFragmentBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final CompactCalendarView calendarView;

  public final IconTextView actionIcon;

  public final IconTextView startIcon;

  public final IconTextView endIcon;

  public final TextView titleText;

  public final LinearLayout layout;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final View overlayView;

  public final View dimOverlay;

  /**
   * Public and not set anywhere in this class; assigning it requests no rebind here.
   */
  public CalendarEventsViewModel viewModel;

  public CalendarEventsFragmentBinding(Object _bindingComponent, View _root,
        CompactCalendarView calendarView, View overlayView, View dimOverlay,
        FrameLayout container, IconTextView actionIcon, IconTextView startIcon,
        IconTextView endIcon, LinearLayout layout, RecyclerView recyclerView,
        TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, 5);
    this.calendarView = calendarView;
    this.overlayView = overlayView;
    this.dimOverlay = dimOverlay;
    this.container = container;
    this.actionIcon = actionIcon;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
