/*
 * Binds a CalendarEventsViewModel to the calendar events screen. The view model supplies a title,
 * two observable lists, an empty-state flag and a loading flag, and these drive the toolbar title,
 * the calendar, the recycler adapter, and whether the list, progress bar and action icon are
 * shown. onFieldChange and setVariable record each change as a bit in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose masks they hit. The three icons send clicks through PositionClickListener to
 * onPositionClicked, which calls the view model and its navigator.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.calendarevents.CalendarEventsView;
import app.ui.calendarevents.NcCalendarEventAdapter;
import calendar.CalendarBindingAdapters;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsViewModel;
import listeners.PositionClickListener;
import ui.base.BaseViewModel;

public class CalendarEventsBinding extends CalendarEventsFragmentBinding implements PositionClickListener.PositionCallback {
   /**
    * Gives the views that have no binding expressions their slots, 8 to 14, in the 15-entry array
    * that mapBindings fills.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final PositionClickListener clickCallback1;
   public final PositionClickListener clickCallback2;
   public final PositionClickListener clickCallback3;
   // Bit set of the observables that changed since the last binding pass.
   public long dirtyFlags;
   public final FrameLayout rootLayout;
   public final ProgressBar progressBar;

   static {
      sViewsWithIds.put(R.id.toolbar, 8);
      sViewsWithIds.put(R.id.linear_layout_bottom_portion, 9);
      sViewsWithIds.put(R.id.frame_layout_adview, 10);
      sViewsWithIds.put(R.id.linear_layout_calendar, 11);
      sViewsWithIds.put(R.id.relative_layout_calendar_header, 12);
      sViewsWithIds.put(R.id.divider, 13);
      sViewsWithIds.put(R.id.divider2, 14);
   }

   public CalendarEventsBinding(DataBindingComponent component, View root) {
      // mapBindings walks the inflated layout and returns one entry per view, 15 in all. Slots 0
      // to 7 hold the views the layout binds, and the rest come from sViewsWithIds.
      this(component, root, ViewDataBinding.mapBindings(component, root, 15, null, sViewsWithIds));
   }

   private CalendarEventsBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (CompactCalendarView)bindings[4], (View)bindings[13], (View)bindings[14], (FrameLayout)bindings[10], (IconTextView)bindings[6], (IconTextView)bindings[1], (IconTextView)bindings[3], (LinearLayout)bindings[11], (RecyclerView)bindings[5], (TextView)bindings[2], (Toolbar)bindings[8]);
      // The -1 is overwritten when invalidateAll() runs at the end of the constructor, which sets
      // 64 instead.
      this.dirtyFlags = -1L;
      // Clears each bound view's tag once mapBindings has located it.
      this.calendarView.setTag((Object)null);
      this.actionIcon.setTag((Object)null);
      this.startIcon.setTag((Object)null);
      this.endIcon.setTag((Object)null);
      this.rootLayout = (FrameLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.progressBar = (ProgressBar)bindings[7];
      this.progressBar.setTag((Object)null);
      this.recyclerView.setTag((Object)null);
      this.titleText.setTag((Object)null);
      // Stores the binding on its root view so it can be retrieved from that view later.
      root.setTag(R.id.dataBinding, this);
      // The numbers passed here are the source ids that onPositionClicked switches on. The
      // listeners are built before invalidateAll(), so the first pass, which carries bit 64, can
      // attach them.
      this.clickCallback3 = new PositionClickListener(this, 3);
      this.clickCallback1 = new PositionClickListener(this, 1);
      this.clickCallback2 = new PositionClickListener(this, 2);
      this.invalidateAll();
   }

   /**
    * Routes icon clicks. Id 1 (startIcon) makes the navigator hide loading, id 2 (endIcon) calls
    * showLoading2(), and id 3 (actionIcon) marks a scroll as requested and scrolls to the view
    * model's selected date. Each does nothing while the view model or navigator is null, and a
    * navigator that is not a CalendarEventsView fails the cast.
    */
   @Override
   public final void onPositionClicked(int sourceId) {
      if (sourceId != 1) {
         if (sourceId != 2) {
            if (sourceId == 3) {
               CalendarEventsViewModel model = this.viewModel;
               if (model != null) {
                  // The request flag is set even when no navigator is attached to carry out the
                  // scroll.
                  model.setScrollRequested(true);
                  CalendarEventsView view = (CalendarEventsView)model.navigator;
                  if (view != null) {
                     view.scrollToDate(model.getSelectedDate());
                  }
               }
            }
         } else {
            BaseViewModel model = this.viewModel;
            if (model != null) {
               CalendarEventsView view = (CalendarEventsView)model.navigator;
               if (view != null) {
                  view.showLoading2();
               }
            }
         }
      } else {
         BaseViewModel model = this.viewModel;
         if (model != null) {
            CalendarEventsView view = (CalendarEventsView)model.navigator;
            if (view != null) {
               view.hideLoading();
            }
         }
      }

   }

   /**
    * Reports pending work while any dirty bit is still set, that is, until executeBindings() has
    * taken the bits.
    */
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   /**
    * Replaces the bits rather than adding to them. Bit 64 falls in every mask executeBindings
    * tests, so the next pass re-reads every observable and reattaches the click listeners.
    */
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 64L;
      }

      this.requestRebind();
   }

   /**
    * Called when a registered observable notifies; localFieldId is the slot given to
    * updateRegistration in executeBindings. Slots 0 to 4 set bits 1, 2, 4, 8 and 16: the empty
    * state, the list from getProgressVisible(), the title, the list from getEmptyMessageVisible(),
    * and loading. Only field id 0 marks a bit; other ids and unknown slots return false.
    */
   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      switch(localFieldId) {
      case 0:
         ObservableBoolean emptyState = (ObservableBoolean)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               changed = true;
            }
         }

         return changed;
      case 1:
         ObservableList events = (ObservableList)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
               changed = true;
            }
         }

         return changed;
      case 2:
         ObservableField title = (ObservableField)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 4L;
               changed = true;
            }
         }

         return changed;
      case 3:
         ObservableList calendarEvents = (ObservableList)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 8L;
               changed = true;
            }
         }

         return changed;
      case 4:
         ObservableBoolean loading = (ObservableBoolean)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 16L;
               changed = true;
            }
         }

         return changed;
      default:
         return false;
      }
   }

   /**
    * Only variable id 1, the view model, is handled, and a value of another type fails the cast.
    * Bit 32 sits in every per-observable mask, so every observable is fetched again from the new
    * model and re-registered.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      if (1 != variableId) {
         handled = false;
      } else {
         this.viewModel = (CalendarEventsViewModel)variable;
         synchronized(this) {
            this.dirtyFlags |= 32L;
         }

         this.notifyPropertyChanged(1);
         this.requestRebind();
      }

      return handled;
   }

   /**
    * Each mask joins an observable's own bit with 32 (new view model) and 64 (full rebind). The
    * masks are 97 for the empty state, 98 for the adapter list, 100 for the title, 104 for the
    * calendar list and 112 for loading. Mask 114 is loading plus the adapter list, which together
    * decide the action icon.
    */
   @Override
   protected final void executeBindings() {
      long flags;
      synchronized(this) {
         // Taking and zeroing the bits in one locked step means a change that arrives during this
         // pass sets fresh bits for another pass instead of being lost.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CalendarEventsViewModel viewModel = this.viewModel;
      // Starts at 1, meaning hidden: the action icon is shown only when loading is false and the
      // list is empty.
      int hideAction = 1;
      String title = null;
      int recyclerVisibility;
      ObservableList events;
      ObservableList calendarEvents;
      boolean loading;
      int progressVisibility;
      if ((127L & flags) != 0L) {
         long emptyStateFlags = flags & 97L;
         if (emptyStateFlags != 0L) {
            ObservableBoolean emptyState = null;
            if (viewModel != null) {
               emptyState = viewModel.getEmptyState();
            }

            // Points slot 0 at the current model's empty-state flag, so its later changes return
            // through onFieldChange as bit 1. With a null model, nothing is watched in that slot.
            this.updateRegistration(0, emptyState);
            boolean showList;
            if (emptyState != null) {
               showList = emptyState.get();
            } else {
               showList = false;
            }

            if (emptyStateFlags != 0L) {
               if (showList) {
                  flags |= 16384L;
               } else {
                  flags |= 8192L;
               }
            }

            // The list is shown only when the empty-state flag is true. False, or a missing flag,
            // gives GONE (8).
            if (!showList) {
               recyclerVisibility = 8;
            } else {
               recyclerVisibility = 0;
            }
         } else {
            recyclerVisibility = 0;
         }

         if ((98L & flags) != 0L) {
            if (viewModel != null) {
               events = viewModel.getProgressVisible();
            } else {
               events = null;
            }

            this.updateRegistration(1, events);
         } else {
            events = null;
         }

         if ((100L & flags) != 0L) {
            ObservableField titleField = null;
            if (viewModel != null) {
               titleField = viewModel.getTitle();
            }

            this.updateRegistration(2, titleField);
            if (titleField != null) {
               title = (String)titleField.get();
            }
         }

         if ((104L & flags) != 0L) {
            if (viewModel != null) {
               // This list is what setCalendarEvents receives further down.
               calendarEvents = viewModel.getEmptyMessageVisible();
            } else {
               calendarEvents = null;
            }

            this.updateRegistration(3, calendarEvents);
         } else {
            calendarEvents = null;
         }

         long loadingFlags = flags & 114L;
         if (loadingFlags != 0L) {
            ObservableBoolean loadingField = null;
            if (viewModel != null) {
               loadingField = viewModel.getLoading();
            }

            this.updateRegistration(4, loadingField);
            if (loadingField != null) {
               loading = loadingField.get();
            } else {
               loading = false;
            }

            // Bit 128 marks loading as false. It gates the list-size check below, which decides
            // the action icon.
            if (loadingFlags != 0L) {
               if (loading) {
                  flags |= 256L;
               } else {
                  flags |= 128L;
               }
            }

            if ((112L & flags) != 0L) {
               if (loading) {
                  flags |= 4096L;
               } else {
                  flags |= 2048L;
               }
            }

            // The progress bar is GONE when not loading and VISIBLE while loading. When only the
            // list bit brought the pass here (mask 114 but not 112), 0 is left here, but the bar
            // is then not updated.
            if ((112L & flags) != 0L && !loading) {
               progressVisibility = 8;
            } else {
               progressVisibility = 0;
            }
         } else {
            progressVisibility = 0;
            loading = false;
         }
      } else {
         events = null;
         calendarEvents = null;
         recyclerVisibility = 0;
         progressVisibility = 0;
         loading = false;
      }

      int hasEvents;
      // Runs only when loading is false. Example: not loading with 3 items gives hasEvents 1 and
      // hides the action icon, while not loading with an empty or null list gives 0 and shows it.
      // While loading, this block is skipped and hideAction stays 1.
      if ((128L & flags) != 0L) {
         if (viewModel != null) {
            events = viewModel.getProgressVisible();
         }

         // When only the loading bit changed, events is still null at this point, so the list is
         // fetched and registered here.
         this.updateRegistration(1, events);
         if ((events != null ? events.size() : 0) > 0) {
            hasEvents = 1;
         } else {
            hasEvents = 0;
         }
      } else {
         hasEvents = 0;
      }

      long actionFlags = flags & 114L;
      int actionVisibility;
      if (actionFlags != 0L) {
         if (!loading) {
            hideAction = hasEvents;
         }

         if (actionFlags != 0L) {
            if (hideAction != 0) {
               flags |= 1024L;
            } else {
               flags |= 512L;
            }
         }

         if (hideAction != 0) {
            actionVisibility = 8;
         } else {
            actionVisibility = 0;
         }
      } else {
         actionVisibility = 0;
      }

      if ((104L & flags) != 0L) {
         CalendarBindingAdapters.setCalendarEvents(this.calendarView, calendarEvents);
      }

      // Bit 64 appears only after invalidateAll(), so the listeners are attached once per full
      // rebind and not on every data change.
      if ((flags & 64L) != 0L) {
         this.actionIcon.setOnClickListener(this.clickCallback3);
         this.startIcon.setOnClickListener(this.clickCallback1);
         this.endIcon.setOnClickListener(this.clickCallback2);
      }

      if ((flags & 114L) != 0L) {
         this.actionIcon.setVisibility(actionVisibility);
      }

      if ((flags & 112L) != 0L) {
         this.progressBar.setVisibility(progressVisibility);
      }

      if ((flags & 97L) != 0L) {
         this.recyclerView.setVisibility(recyclerVisibility);
      }

      if ((flags & 98L) != 0L) {
         // The adapter is looked up at bind time, and with none attached the list is skipped. With
         // an adapter but a null list, as when no view model is set, requireNonNull throws
         // NullPointerException. Otherwise the adapter's items are replaced wholesale and every
         // row is redrawn, even for a one-item change.
         NcCalendarEventAdapter adapter = (NcCalendarEventAdapter)this.recyclerView.getAdapter();
         if (adapter != null) {
            java.util.Objects.requireNonNull(events, "items");
            adapter.getItems().clear();
            adapter.getItems().addAll(events);
            adapter.notifyDataSetChanged();
         }
      }

      if ((flags & 100L) != 0L) {
         TextViewBindingAdapter.setText(this.titleText, title);
      }

   }
}
