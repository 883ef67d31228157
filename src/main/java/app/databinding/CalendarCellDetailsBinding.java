/*
 * Binds a CalendarCellDetailsViewModel to the views of a calendar-day details layout. It finds the
 * views once, then on each rebind reads the model's observable flags, texts, color ids and lists
 * into visibilities, texts, colors, the switch state and the RecyclerView adapters. Changes arrive
 * through setVariable and onFieldChange, which set bits in a dirty mask and ask for a rebind.
 * executeBindings then takes and clears that mask under the object lock and updates only the views
 * whose bits are set. Every click arrives in onPositionClicked with a per-view number and becomes
 * a model update, a navigator call, a coroutine or an EventBus event, while the switch also writes
 * its checked state back into the model.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.eventbus.GetCalendarPermission;
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.AuspiciousActivitiesLoader;
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsView;
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.SyncNotesClickedAction;

import java.util.Calendar;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.BindingAdapters;
import app.birthday.ui.BirthdayAdapter;
import app.ui.calendarevents.NcCalendarEventAdapter;
import app.ui.calendarevents.NcCalendarListItem;
import app.date.DateUtils;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelKt;
import com.velrobex.calendar2u.data.model.NcCalendarEvent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.greenrobot.eventbus.EventBus;
import listeners.PositionClickListener;
import permission.CalendarPermissions;
import ui.base.BaseViewModel;

/**
 * Extends the layout's base binding class, which holds most of the view references and the
 * viewModel field. It implements PositionCallback so that each PositionClickListener below can
 * route its click back here along with its own number.
 */
public final class CalendarCellDetailsBinding extends databinding.CalendarCellDetailsBinding implements PositionClickListener.PositionCallback {

    /**
     * Maps the layout ids of views that carry no bound expressions to fixed slots 28 to 34 of the
     * view array. The constructor reads slots 0 to 27 for the tagged views, and only slots 30 and
     * 32 of this range are handed on to the base class.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Inverse side of the two-way switch binding. It copies the switch's checked state into
     * model.getReminderEnabled() and does nothing when the model or that field is null.
     */
    public InverseBindingListener switchCheckedListener;
    /**
     * Dirty mask. Bits 0 to 32 follow the observable registered under the same id, so bit 0 is the
     * events-visible flag and bit 32 the event-names list. Bit 33 is set when the view model is
     * replaced and bit 34 by invalidateAll. Every field's update mask in executeBindings also
     * includes bits 33 and 34, so either of them refreshes all views. Read and written only under
     * synchronized(this).
     */
    public long dirtyFlagsLow;
    /**
     * Cleared together with dirtyFlagsLow in invalidateAll and executeBindings, and counted by
     * hasPendingBindings.
     */
    public long dirtyFlagsHigh;
    /**
     * Views this class looks up itself from slots 13, 14, 17, 18, 20, 21 and 22 of the view array.
     * The base class receives and holds the rest.
     */
    public final IconTextView iconSync;
    public final RelativeLayout layoutToggle;
    public final TextView textViewLabel;
    public final TextView textViewBirthdaysHeader;
    public final Chip chipAction;
    public final Chip chipLoad;
    public final ProgressBar progressBar;
    /**
     * Click callbacks, each carrying the number it passes back to onPositionClicked. As attached
     * in executeBindings: 1 is the close icon, 2 the date button, 3 the calendar button, 4 the
     * note icon, 5 the note text, 6 the sync icon, 7 the more icon, 8 the action chip and 9 the
     * load chip.
     */
    public final PositionClickListener callback9;
    public final PositionClickListener callback1;
    public final PositionClickListener callback7;
    public final PositionClickListener callback8;
    public final PositionClickListener callback4;
    public final PositionClickListener callback6;
    public final PositionClickListener callback5;
    public final PositionClickListener callback2;
    public final PositionClickListener callback3;

    static {
        // Filled once when the class loads. Both the ids and the slot numbers must match the
        // layout that mapBindings walks.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.relative_layout_top, 28);
        sViewsWithIds.put(R.id.linear_layout_bottom_portion, 29);
        sViewsWithIds.put(R.id.frame_layout_adview, 30);
        sViewsWithIds.put(R.id.linear_layout_calendar_cell, 31);
        sViewsWithIds.put(R.id.compose_view, 32);
        sViewsWithIds.put(R.id.relative_layout_1, 33);
        sViewsWithIds.put(R.id.linear_layout_reminder_settings_icons, 34);
    }

    /**
     * Walks the root view and its descendants into a 35-slot array (slots 0 to 34). Tagged bound
     * views go to their tag index and the views listed in sViewsWithIds go to their mapped slot.
     * The null argument means the layout has no included sub-layout bindings.
     */
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View view) {
        return mapBindings(bindingComponent, view, 35, null, sViewsWithIds);
    }

    /**
     * Casts each array slot to the view type the base class expects. If the layout changes a
     * view's type or position, this throws ClassCastException, so the slot indices must stay in
     * step with the layout. Slot 0 is the root RelativeLayout, slot 32 is the compose_view and
     * slot 30 is the frame_layout_adview frame.
     */
    private CalendarCellDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] object) {
        super(bindingComponent, view, (Button) object[6], (Button) object[5], (ComposeView) object[32], (ComposeView) object[9], (FrameLayout) object[30], (IconTextView) object[4], (IconTextView) object[11], (IconTextView) object[16], (LinearLayout) object[23], (RecyclerView) object[19], (RecyclerView) object[27], (RecyclerView) object[24], (RecyclerView) object[10], (RecyclerView) object[25], (SwitchCompat) object[15], (TextView) object[26], (TextView) object[3], (TextView) object[7], (TextView) object[2], (TextView) object[12], (TextView) object[8], (TextView) object[1]);
        // Created before the invalidateAll call at the end of the constructor, because the first
        // binding pass installs this listener on the switch.
        this.switchCheckedListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                final boolean isChecked = switchCompat.isChecked();
                final CalendarCellDetailsViewModel model = viewModel;
                if (model != null) {
                    final ObservableBoolean checked = model.getReminderEnabled();
                    if (checked != null) {
                        checked.set(isChecked);
                    }
                }
            }
        };
        // All ones marks everything pending until invalidateAll, at the end of the constructor,
        // narrows the mask to bit 34 alone.
        this.dirtyFlagsLow = -1L;
        this.dirtyFlagsHigh = -1L;
        // Clears the layout tag each bound view carried. mapBindings has already used those tags
        // to place the views in the array.
        this.buttonCalendar.setTag(null);
        this.buttonDate.setTag(null);
        this.composeViewContent.setTag(null);
        this.iconClose.setTag(null);
        this.iconNote.setTag(null);
        this.iconMore.setTag(null);
        this.layoutContent.setTag(null);
        ((RelativeLayout) object[0]).setTag(null);
        this.iconSync = (IconTextView) object[13];
        this.iconSync.setTag(null);
        this.layoutToggle = (RelativeLayout) object[14];
        this.layoutToggle.setTag(null);
        this.textViewLabel = (TextView) object[17];
        this.textViewLabel.setTag(null);
        this.textViewBirthdaysHeader = (TextView) object[18];
        this.textViewBirthdaysHeader.setTag(null);
        this.chipAction = (Chip) object[20];
        this.chipAction.setTag(null);
        this.chipLoad = (Chip) object[21];
        this.chipLoad.setTag(null);
        this.progressBar = (ProgressBar) object[22];
        this.progressBar.setTag(null);
        this.recyclerViewBirthdays.setTag(null);
        this.recyclerViewEvents.setTag(null);
        this.recyclerViewGroups.setTag(null);
        this.recyclerViewDetails.setTag(null);
        this.recyclerViewExtras.setTag(null);
        this.switchCompat.setTag(null);
        this.textViewStatus.setTag(null);
        this.textViewSubtitle.setTag(null);
        this.textViewInfo.setTag(null);
        this.textViewDescription.setTag(null);
        this.textViewNote.setTag(null);
        this.textViewDetail.setTag(null);
        this.textViewTitle.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // fetched from the view later.
        view.setTag(R.id.dataBinding, this);
        // The callbacks have to exist before invalidateAll runs, because the pass it schedules
        // passes these fields to setOnClickListener.
        this.callback9 = new PositionClickListener(this, 9);
        this.callback1 = new PositionClickListener(this, 1);
        this.callback7 = new PositionClickListener(this, 7);
        this.callback8 = new PositionClickListener(this, 8);
        this.callback4 = new PositionClickListener(this, 4);
        this.callback6 = new PositionClickListener(this, 6);
        this.callback5 = new PositionClickListener(this, 5);
        this.callback2 = new PositionClickListener(this, 2);
        this.callback3 = new PositionClickListener(this, 3);
        // Sets bit 34 and requests the first pass. That pass reads every model field, registers
        // every observable and attaches the click and switch listeners.
        this.invalidateAll();
    }

    /**
     * Public entry point. It maps the views into the array first and then hands that array to the
     * private constructor.
     */
    public CalendarCellDetailsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view));
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is set in either word, for example right after construction, or after
        // an observed field changed and before executeBindings has run.
        synchronized (this) {
            return this.dirtyFlagsLow != 0L || this.dirtyFlagsHigh != 0L;
        }
    }

    /**
     * Resets the mask to bit 34 alone (17179869184 is 1L << 34) instead of to all ones. Every
     * field's update mask includes bit 34, so all views are still refreshed, and bit 34 is also
     * the one that triggers listener setup.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlagsLow = 17179869184L;
            this.dirtyFlagsHigh = 0L;
        }
        // Called outside the lock. It asks the base class to schedule executeBindings instead of
        // running the pass here.
        this.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration changes. n is the
     * registration id used there (0 to 32) and j is the changed property id. Only j == 0, the
     * whole-object notice, marks bit n dirty, and returning true tells the base class to request a
     * rebind. For example, set(false) on the events-visible flag, registered as id 0, ORs in 1L
     * and returns true. A non-zero j, or an unknown n, changes nothing and returns false.
     */
    @Override
    protected final boolean onFieldChange(int n, Object o, int j) {
        // Each case n sets bit 1L << n: case 0 sets 1, case 1 sets 2, case 10 sets 1024, and so on
        // up to case 32.
        switch (n) {
            case 0: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 16L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 32L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 64L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 128L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 256L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 512L;
                    }
                    return true;
                }
                return false;
            }
            case 10: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 1024L;
                    }
                    return true;
                }
                return false;
            }
            case 11: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 2048L;
                    }
                    return true;
                }
                return false;
            }
            case 12: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 4096L;
                    }
                    return true;
                }
                return false;
            }
            case 13: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 8192L;
                    }
                    return true;
                }
                return false;
            }
            case 14: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 16384L;
                    }
                    return true;
                }
                return false;
            }
            case 15: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 32768L;
                    }
                    return true;
                }
                return false;
            }
            case 16: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 65536L;
                    }
                    return true;
                }
                return false;
            }
            case 17: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 131072L;
                    }
                    return true;
                }
                return false;
            }
            case 18: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 262144L;
                    }
                    return true;
                }
                return false;
            }
            case 19: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 524288L;
                    }
                    return true;
                }
                return false;
            }
            case 20: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 1048576L;
                    }
                    return true;
                }
                return false;
            }
            case 21: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 2097152L;
                    }
                    return true;
                }
                return false;
            }
            case 22: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 4194304L;
                    }
                    return true;
                }
                return false;
            }
            case 23: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 8388608L;
                    }
                    return true;
                }
                return false;
            }
            case 24: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 16777216L;
                    }
                    return true;
                }
                return false;
            }
            case 25: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 33554432L;
                    }
                    return true;
                }
                return false;
            }
            case 26: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 67108864L;
                    }
                    return true;
                }
                return false;
            }
            case 27: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 134217728L;
                    }
                    return true;
                }
                return false;
            }
            case 28: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 268435456L;
                    }
                    return true;
                }
                return false;
            }
            case 29: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 536870912L;
                    }
                    return true;
                }
                return false;
            }
            case 30: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 1073741824L;
                    }
                    return true;
                }
                return false;
            }
            case 31: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 2147483648L;
                    }
                    return true;
                }
                return false;
            }
            // Id 32, the event-names list, needs bit 32 (4294967296). That is one reason the mask
            // is a long and not an int.
            case 32: {
                if (j == 0) {
                    synchronized (this) {
                        this.dirtyFlagsLow |= 4294967296L;
                    }
                    return true;
                }
                return false;
            }
            // executeBindings registers only ids 0 to 32, so any other id is ignored.
            default: {
                return false;
            }
        }
    }

    /**
     * Variable id 1 is the view model, and any other id returns false. Storing the model sets bit
     * 33, so the next pass rereads every field from the new model and moves each registration over
     * to the new model's observables. Bit 34 stays clear, so the click listeners are not attached
     * again; they read viewModel at click time anyway.
     */
    @Override
    public final boolean setVariable(int n, Object o) {
        if (1 == n) {
            this.viewModel = (CalendarCellDetailsViewModel) o;
            synchronized (this) {
                this.dirtyFlagsLow |= 8589934592L;
            }
            // Notifies observers of this binding that property 1 changed, before the rebind is
            // requested.
            this.notifyPropertyChanged(1);
            this.requestRebind();
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It first derives a value for each section whose bit is dirty, then
     * writes values to views under the same bits. A value derived for a clean bit keeps its
     * default and is never written, because each view update tests the same mask as its
     * computation.
     */
    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Takes the mask and clears both words in one locked step. A field that changes during
        // this pass therefore sets a fresh bit and schedules another pass instead of being lost.
        // Only the low word is carried into the pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlagsLow;
            this.dirtyFlagsLow = 0L;
            this.dirtyFlagsHigh = 0L;
        }
        // Read once, so the whole pass uses one model even if setVariable swaps it in the
        // meantime. A null model leaves every observable reference null. Boolean-driven views are
        // then hidden, texts become null and colors become resource id 0.
        final CalendarCellDetailsViewModel model = this.viewModel;
        String infoText;
        ObservableList extraItems;
        int switchVisibility;
        String descriptionText;
        ObservableList groupItems;
        int descriptionVisibility;
        ObservableList detailItems;
        ObservableList birthdays;
        int eventsVisibility;
        int detailTextVisibility;
        int dateButtonVisibility;
        boolean calendarButtonVisible;
        String subtitleText;
        int calendarButtonVisibility;
        int closeIconVisibility;
        String noteText;
        int noteIconVisibility;
        ObservableList events;
        int toggleLayoutVisibility;
        int subtitleVisibility;
        String titleText;
        int actionChipVisibility;
        int loadingVisibility;
        int detailsVisibility;
        String syncIconText;
        String detailText;
        int syncIconVisibility;
        int labelColor;
        int contentLayoutVisibility;
        boolean eventsVisible;
        String labelText;
        int composeContentVisibility;
        String calendarButtonText;
        int loadChipVisibility;
        ObservableBoolean eventsVisibleField;
        int syncIconColor;
        int birthdaysVisibility;
        boolean switchIsChecked;
        // 0x7FFFFFFFF covers bits 0 to 34, that is, the field bits plus the model and invalidate
        // bits.
        if ((0x7FFFFFFFFL & dirtyFlags) != 0L) {
            // Each section below follows one pattern. If its own bit, bit 33 or bit 34 is dirty,
            // it fetches the observable from the model (null without a model), registers it under
            // the section's id so later changes reach onFieldChange, and derives the view value.
            // Otherwise it uses a default that the write step never applies.
            final long eventsFlags = dirtyFlags & 0x600000001L;
            if (eventsFlags != 0L) {
                eventsVisibleField = null;
                if (model != null) {
                    eventsVisibleField = model.getEventsVisible();
                }
                // Registering null under id 0 drops the listener that an earlier model's field
                // held under that id.
                this.updateRegistration(0, eventsVisibleField);
                eventsVisible = eventsVisibleField != null && eventsVisibleField.get();
                // Bit 63 (0x8000000000000000) records the hidden case in the local copy only; it
                // is never written back to dirtyFlagsLow.
                if (eventsFlags != 0L && !eventsVisible) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so a missing field or a false value hides
                // the events list.
                eventsVisibility = !eventsVisible ? 8 : 0;
            } else {
                eventsVisibleField = null;
                eventsVisible = false;
                eventsVisibility = 0;
            }
            // The reminder-warning flag (id 1) controls the visibility of switchCompat.
            final long switchFlags = dirtyFlags & 0x600000002L;
            if (switchFlags != 0L) {
                ObservableBoolean switchVisibleField = null;
                if (model != null) {
                    switchVisibleField = model.getReminderWarningVisible();
                }
                this.updateRegistration(1, switchVisibleField);
                final boolean switchShown = switchVisibleField != null && switchVisibleField.get();
                if (switchFlags != 0L) {
                    // 1L << 62 and 1L << 61 record which branch was taken, and only in the local
                    // copy of the mask.
                    dirtyFlags |= switchShown ? 4611686018427387904L : 2305843009213693952L;
                }
                switchVisibility = !switchShown ? 8 : 0;
            } else {
                switchVisibility = 0;
            }
            // Section-two visibility (id 2) drives textViewDescription. A null or false flag hides
            // the view directly, and no branch bit is recorded.
            if ((dirtyFlags & 0x600000004L) != 0L) {
                ObservableBoolean descriptionVisibleField = null;
                if (model != null) {
                    descriptionVisibleField = model.getSectionTwoVisible();
                }
                this.updateRegistration(2, descriptionVisibleField);
                descriptionVisibility = (descriptionVisibleField == null || !descriptionVisibleField.get()) ? 8 : 0;
            } else {
                descriptionVisibility = 0;
            }
            // One flag (id 3) drives both the birthdays header and the birthdays list, so the two
            // always show and hide together.
            final long birthdaysFlags = dirtyFlags & 0x600000008L;
            if (birthdaysFlags != 0L) {
                ObservableBoolean birthdaysVisibleField = null;
                if (model != null) {
                    birthdaysVisibleField = model.getBirthdaysVisible();
                }
                this.updateRegistration(3, birthdaysVisibleField);
                final boolean birthdaysShown = birthdaysVisibleField != null && birthdaysVisibleField.get();
                if (birthdaysFlags != 0L) {
                    dirtyFlags |= birthdaysShown ? 68719476736L : 34359738368L;
                }
                birthdaysVisibility = !birthdaysShown ? 8 : 0;
            } else {
                birthdaysVisibility = 0;
            }
            // List sections register the ObservableList itself. Adding or removing items therefore
            // marks the bit dirty again, not just replacing the whole list.
            if ((dirtyFlags & 0x600000010L) != 0L) {
                detailItems = null;
                if (model != null) {
                    detailItems = model.getCalvoRioItemsField();
                }
                this.updateRegistration(4, detailItems);
            } else {
                detailItems = null;
            }
            if ((dirtyFlags & 0x600000020L) != 0L) {
                birthdays = null;
                if (model != null) {
                    birthdays = model.getBirthdayListField();
                }
                this.updateRegistration(5, birthdays);
            } else {
                birthdays = null;
            }
            // Text sections pass the string through unchanged. A null field gives null text, which
            // is still written to the view.
            if ((dirtyFlags & 0x600000040L) != 0L) {
                ObservableField descriptionField = null;
                if (model != null) {
                    descriptionField = model.getSectionOneText();
                }
                this.updateRegistration(6, descriptionField);
                descriptionText = descriptionField != null ? (String) descriptionField.get() : null;
            } else {
                descriptionText = null;
            }
            // Reads the same reminder-enabled flag that switchCheckedListener writes. A toggle by
            // the user therefore comes back here as a change under id 7.
            if ((dirtyFlags & 0x600000080L) != 0L) {
                ObservableBoolean switchCheckedField = null;
                if (model != null) {
                    switchCheckedField = model.getReminderEnabled();
                }
                this.updateRegistration(7, switchCheckedField);
                switchIsChecked = switchCheckedField != null && switchCheckedField.get();
            } else {
                switchIsChecked = false;
            }
            // The int is later resolved with ContextCompat.getColor, so it holds a color resource
            // id rather than a color value.
            if ((dirtyFlags & 0x600000100L) != 0L) {
                ObservableInt syncIconColorField = null;
                if (model != null) {
                    syncIconColorField = model.getSyncStatusColor();
                }
                this.updateRegistration(8, syncIconColorField);
                syncIconColor = syncIconColorField != null ? syncIconColorField.get() : 0;
            } else {
                syncIconColor = 0;
            }
            if ((dirtyFlags & 0x600000200L) != 0L) {
                ObservableField labelField = null;
                if (model != null) {
                    labelField = model.getReminderDaysText();
                }
                this.updateRegistration(9, labelField);
                labelText = labelField != null ? (String) labelField.get() : null;
            } else {
                labelText = null;
            }
            // Section-one visibility (id 10) drives buttonDate. The branch bits are 1L << 40 and
            // 1L << 39.
            final long dateButtonFlags = dirtyFlags & 0x600000400L;
            if (dateButtonFlags != 0L) {
                ObservableBoolean dateButtonVisibleField = null;
                if (model != null) {
                    dateButtonVisibleField = model.getSectionOneVisible();
                }
                this.updateRegistration(10, dateButtonVisibleField);
                final boolean dateButtonShown = dateButtonVisibleField != null && dateButtonVisibleField.get();
                if (dateButtonFlags != 0L) {
                    dirtyFlags |= dateButtonShown ? 1099511627776L : 549755813888L;
                }
                dateButtonVisibility = !dateButtonShown ? 8 : 0;
            } else {
                dateButtonVisibility = 0;
            }
            // This mask also includes bit 0, the events-visible flag. The section therefore runs
            // even when only that flag changed, which keeps calendarButtonVisible current for the
            // status view.
            final long calendarButtonFlags = dirtyFlags & 0x600000801L;
            if (calendarButtonFlags != 0L) {
                ObservableBoolean calendarButtonVisibleField = null;
                if (model != null) {
                    calendarButtonVisibleField = model.getAddNotesVisible();
                }
                this.updateRegistration(11, calendarButtonVisibleField);
                calendarButtonVisible = calendarButtonVisibleField != null && calendarButtonVisibleField.get();
                if (calendarButtonFlags != 0L) {
                    // Bit 48 (0x1000000000000) tells the step after this block to reread the
                    // events-visible flag. Bit 47 only records the hidden case.
                    if (calendarButtonVisible) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                // The button's own visibility is derived only when bit 11, 33 or 34 is dirty. If
                // bit 0 alone brought the pass here, the value stays 0 and is not written, because
                // the button update below tests the narrower mask 0x600000800.
                if ((dirtyFlags & 0x600000800L) != 0L && !calendarButtonVisible) {
                    calendarButtonVisibility = 8;
                } else {
                    calendarButtonVisibility = 0;
                }
            } else {
                calendarButtonVisible = false;
                calendarButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x600001000L) != 0L) {
                ObservableField subtitleField = null;
                if (model != null) {
                    subtitleField = model.getDaysToGoText();
                }
                this.updateRegistration(12, subtitleField);
                subtitleText = subtitleField != null ? (String) subtitleField.get() : null;
            } else {
                subtitleText = null;
            }
            // The reminder-section flag (id 13) controls iconClose.
            final long closeIconFlags = dirtyFlags & 0x600002000L;
            if (closeIconFlags != 0L) {
                ObservableBoolean closeIconVisibleField = null;
                if (model != null) {
                    closeIconVisibleField = model.getReminderSectionVisible();
                }
                this.updateRegistration(13, closeIconVisibleField);
                final boolean closeIconShown = closeIconVisibleField != null && closeIconVisibleField.get();
                if (closeIconFlags != 0L) {
                    dirtyFlags |= closeIconShown ? 4398046511104L : 2199023255552L;
                }
                closeIconVisibility = !closeIconShown ? 8 : 0;
            } else {
                closeIconVisibility = 0;
            }
            // The notes text feeds both textViewNote and the note icon. A null or empty note hides
            // iconNote, and any non-empty note shows it.
            final long noteFlags = dirtyFlags & 0x600004000L;
            if (noteFlags != 0L) {
                ObservableField noteField = null;
                if (model != null) {
                    noteField = model.getNotesText();
                }
                this.updateRegistration(14, noteField);
                noteText = noteField != null ? (String) noteField.get() : null;
                final boolean empty = TextUtils.isEmpty(noteText);
                if (noteFlags != 0L) {
                    dirtyFlags |= empty ? 288230376151711744L : 144115188075855872L;
                }
                noteIconVisibility = empty ? 8 : 0;
            } else {
                noteText = null;
                noteIconVisibility = 0;
            }
            // The reminder-editable flag (id 15) controls composeViewContent.
            final long composeContentFlags = dirtyFlags & 0x600008000L;
            if (composeContentFlags != 0L) {
                ObservableBoolean composeContentVisibleField = null;
                if (model != null) {
                    composeContentVisibleField = model.getReminderEditable();
                }
                this.updateRegistration(15, composeContentVisibleField);
                final boolean composeContentShown = composeContentVisibleField != null && composeContentVisibleField.get();
                if (composeContentFlags != 0L) {
                    dirtyFlags |= composeContentShown ? 17592186044416L : 8796093022208L;
                }
                composeContentVisibility = !composeContentShown ? 8 : 0;
            } else {
                composeContentVisibility = 0;
            }
            if ((dirtyFlags & 0x600010000L) != 0L) {
                events = null;
                if (model != null) {
                    events = model.getCalendarEventsField();
                }
                this.updateRegistration(16, events);
            } else {
                events = null;
            }
            // The reminder-note flag (id 17) controls layoutToggle.
            final long toggleLayoutFlags = dirtyFlags & 0x600020000L;
            if (toggleLayoutFlags != 0L) {
                ObservableBoolean toggleLayoutVisibleField = null;
                if (model != null) {
                    toggleLayoutVisibleField = model.getReminderNoteVisible();
                }
                this.updateRegistration(17, toggleLayoutVisibleField);
                final boolean toggleLayoutShown = toggleLayoutVisibleField != null && toggleLayoutVisibleField.get();
                if (toggleLayoutFlags != 0L) {
                    dirtyFlags |= toggleLayoutShown ? 4503599627370496L : 2251799813685248L;
                }
                toggleLayoutVisibility = !toggleLayoutShown ? 8 : 0;
            } else {
                toggleLayoutVisibility = 0;
            }
            // The save flag (id 18) controls chipAction. A null or false flag hides the chip, and
            // no branch bit is recorded.
            if ((dirtyFlags & 0x600040000L) != 0L) {
                ObservableBoolean actionChipVisibleField = null;
                if (model != null) {
                    actionChipVisibleField = model.getSaveVisible();
                }
                this.updateRegistration(18, actionChipVisibleField);
                actionChipVisibility = (actionChipVisibleField == null || !actionChipVisibleField.get()) ? 8 : 0;
            } else {
                actionChipVisibility = 0;
            }
            // The days-to-go flag (id 19) controls only the subtitle's visibility. Its text comes
            // from id 12.
            if ((dirtyFlags & 0x600080000L) != 0L) {
                ObservableBoolean subtitleVisibleField = null;
                if (model != null) {
                    subtitleVisibleField = model.getDaysToGoVisible();
                }
                this.updateRegistration(19, subtitleVisibleField);
                subtitleVisibility = (subtitleVisibleField == null || !subtitleVisibleField.get()) ? 8 : 0;
            } else {
                subtitleVisibility = 0;
            }
            if ((dirtyFlags & 0x600100000L) != 0L) {
                ObservableField titleField = null;
                if (model != null) {
                    titleField = model.getDateText();
                }
                this.updateRegistration(20, titleField);
                titleText = titleField != null ? (String) titleField.get() : null;
            } else {
                titleText = null;
            }
            // The calvo-rio names list (id 21) feeds recyclerViewGroups, while the calvo-rio items
            // list (id 4) feeds recyclerViewDetails.
            if ((dirtyFlags & 0x600200000L) != 0L) {
                groupItems = null;
                if (model != null) {
                    groupItems = model.getCalvoRioNamesField();
                }
                this.updateRegistration(21, groupItems);
            } else {
                groupItems = null;
            }
            // getNoteEditVisible (id 22) drives progressBar. onPositionClicked case 9 sets it to
            // true when the load chip is tapped.
            final long loadingFlags = dirtyFlags & 0x600400000L;
            if (loadingFlags != 0L) {
                ObservableBoolean loadingField = null;
                if (model != null) {
                    loadingField = model.getNoteEditVisible();
                }
                this.updateRegistration(22, loadingField);
                final boolean loadingShown = loadingField != null && loadingField.get();
                if (loadingFlags != 0L) {
                    dirtyFlags |= loadingShown ? 18014398509481984L : 9007199254740992L;
                }
                loadingVisibility = !loadingShown ? 8 : 0;
            } else {
                loadingVisibility = 0;
            }
            // The fest-days flag (id 23) controls the visibility of recyclerViewDetails.
            final long detailsFlags = dirtyFlags & 0x600800000L;
            if (detailsFlags != 0L) {
                ObservableBoolean detailsVisibleField = null;
                if (model != null) {
                    detailsVisibleField = model.getFestDaysVisible();
                }
                this.updateRegistration(23, detailsVisibleField);
                final boolean detailsShown = detailsVisibleField != null && detailsVisibleField.get();
                if (detailsFlags != 0L) {
                    dirtyFlags |= detailsShown ? 1125899906842624L : 562949953421312L;
                }
                detailsVisibility = !detailsShown ? 8 : 0;
            } else {
                detailsVisibility = 0;
            }
            // The delete flag (id 24) controls the visibility of textViewDetail. Its text comes
            // from the reminder hint (id 26).
            final long detailTextFlags = dirtyFlags & 0x601000000L;
            if (detailTextFlags != 0L) {
                ObservableBoolean detailTextVisibleField = null;
                if (model != null) {
                    detailTextVisibleField = model.getDeleteVisible();
                }
                this.updateRegistration(24, detailTextVisibleField);
                final boolean detailTextShown = detailTextVisibleField != null && detailTextVisibleField.get();
                if (detailTextFlags != 0L) {
                    dirtyFlags |= detailTextShown ? 70368744177664L : 35184372088832L;
                }
                detailTextVisibility = !detailTextShown ? 8 : 0;
            } else {
                detailTextVisibility = 0;
            }
            // The sync-time text serves as both the text and the visibility of iconSync. Null or
            // empty text hides the icon, and any other text shows it with that text.
            final long syncIconFlags = dirtyFlags & 0x602000000L;
            if (syncIconFlags != 0L) {
                ObservableField syncIconTextField = null;
                if (model != null) {
                    syncIconTextField = model.getSyncTimeText();
                }
                this.updateRegistration(25, syncIconTextField);
                syncIconText = syncIconTextField != null ? (String) syncIconTextField.get() : null;
                final boolean hasSyncIconText = !TextUtils.isEmpty(syncIconText);
                if (syncIconFlags != 0L) {
                    dirtyFlags |= hasSyncIconText ? 1152921504606846976L : 576460752303423488L;
                }
                syncIconVisibility = !hasSyncIconText ? 8 : 0;
            } else {
                syncIconText = null;
                syncIconVisibility = 0;
            }
            if ((dirtyFlags & 0x604000000L) != 0L) {
                ObservableField detailTextField = null;
                if (model != null) {
                    detailTextField = model.getReminderHintText();
                }
                this.updateRegistration(26, detailTextField);
                detailText = detailTextField != null ? (String) detailTextField.get() : null;
            } else {
                detailText = null;
            }
            // The events text (id 27) labels buttonCalendar, whose visibility comes from id 11.
            if ((dirtyFlags & 0x608000000L) != 0L) {
                ObservableField calendarButtonTextField = null;
                if (model != null) {
                    calendarButtonTextField = model.getEventsText();
                }
                this.updateRegistration(27, calendarButtonTextField);
                calendarButtonText = calendarButtonTextField != null ? (String) calendarButtonTextField.get() : null;
            } else {
                calendarButtonText = null;
            }
            // getLoadingVisible (id 28) drives chipLoad. Case 9 of onPositionClicked sets it
            // false, so a tapped load chip hides itself on the next pass.
            final long loadChipFlags = dirtyFlags & 0x610000000L;
            if (loadChipFlags != 0L) {
                ObservableBoolean loadChipVisibleField = null;
                if (model != null) {
                    loadChipVisibleField = model.getLoadingVisible();
                }
                this.updateRegistration(28, loadChipVisibleField);
                final boolean loadChipShown = loadChipVisibleField != null && loadChipVisibleField.get();
                if (loadChipFlags != 0L) {
                    dirtyFlags |= loadChipShown ? 72057594037927936L : 36028797018963968L;
                }
                loadChipVisibility = !loadChipShown ? 8 : 0;
            } else {
                loadChipVisibility = 0;
            }
            // The notes-visible flag (id 29) controls layoutContent.
            final long contentLayoutFlags = dirtyFlags & 0x620000000L;
            if (contentLayoutFlags != 0L) {
                ObservableBoolean contentLayoutVisibleField = null;
                if (model != null) {
                    contentLayoutVisibleField = model.getNotesVisible();
                }
                this.updateRegistration(29, contentLayoutVisibleField);
                final boolean contentLayoutShown = contentLayoutVisibleField != null && contentLayoutVisibleField.get();
                if (contentLayoutFlags != 0L) {
                    dirtyFlags |= contentLayoutShown ? 274877906944L : 137438953472L;
                }
                contentLayoutVisibility = !contentLayoutShown ? 8 : 0;
            } else {
                contentLayoutVisibility = 0;
            }
            // A color resource id for textViewLabel. The label's text comes from id 9.
            if ((dirtyFlags & 0x640000000L) != 0L) {
                ObservableInt labelColorField = null;
                if (model != null) {
                    labelColorField = model.getReminderTextColor();
                }
                this.updateRegistration(30, labelColorField);
                labelColor = labelColorField != null ? labelColorField.get() : 0;
            } else {
                labelColor = 0;
            }
            if ((dirtyFlags & 0x680000000L) != 0L) {
                ObservableField infoField = null;
                if (model != null) {
                    infoField = model.getDayOfMonthText();
                }
                this.updateRegistration(31, infoField);
                infoText = infoField != null ? (String) infoField.get() : null;
            } else {
                infoText = null;
            }
            // The event-names list (id 32) feeds recyclerViewExtras. Its mask 0x700000000 is bit
            // 32 plus bits 33 and 34.
            if ((dirtyFlags & 0x700000000L) != 0L) {
                extraItems = null;
                if (model != null) {
                    extraItems = model.getEventNamesField();
                }
                this.updateRegistration(32, extraItems);
            } else {
                extraItems = null;
            }
        } else {
            // No field, model or invalidate bit is dirty. Every value takes its default, none of
            // the write steps below matches, and the pass changes nothing.
            calendarButtonVisible = false;
            calendarButtonText = null;
            dateButtonVisibility = 0;
            composeContentVisibility = 0;
            closeIconVisibility = 0;
            noteText = null;
            syncIconVisibility = 0;
            syncIconText = null;
            contentLayoutVisibility = 0;
            noteIconVisibility = 0;
            calendarButtonVisibility = 0;
            syncIconColor = 0;
            subtitleText = null;
            loadingVisibility = 0;
            loadChipVisibility = 0;
            labelColor = 0;
            labelText = null;
            toggleLayoutVisibility = 0;
            eventsVisible = false;
            eventsVisibleField = null;
            subtitleVisibility = 0;
            infoText = null;
            detailText = null;
            detailTextVisibility = 0;
            titleText = null;
            actionChipVisibility = 0;
            events = null;
            detailsVisibility = 0;
            extraItems = null;
            switchIsChecked = false;
            switchVisibility = 0;
            descriptionText = null;
            groupItems = null;
            descriptionVisibility = 0;
            birthdaysVisibility = 0;
            detailItems = null;
            birthdays = null;
            eventsVisibility = 0;
        }
        int statusVisibility;
        // Runs only when the calendar button turned out visible. Example: only getAddNotesVisible
        // changes to true, marking bit 11. The events section's mask 0x600000001 misses bit 11, so
        // eventsVisible is still false. This reread fetches the real value and registers it again
        // under id 0.
        if ((dirtyFlags & 0x1000000000000L) != 0L) {
            if (model != null) {
                eventsVisibleField = model.getEventsVisible();
            }
            statusVisibility = 0;
            this.updateRegistration(0, eventsVisibleField);
            if (eventsVisibleField != null) {
                eventsVisible = eventsVisibleField.get();
            }
            if ((dirtyFlags & 0x600000001L) != 0L && !eventsVisible) {
                dirtyFlags |= 0x8000000000000000L;
            }
        } else {
            statusVisibility = 0;
        }
        final long statusFlags = dirtyFlags & 0x600000801L;
        // statusDirty is -1, 0 or 1 according to the sign of the masked value, and only whether it
        // is zero matters. The status view is written only when bit 0, 11, 33 or 34 is dirty.
        final int statusDirty = statusFlags < 0L ? -1 : statusFlags == 0L ? 0 : 1;
        // The status text is shown only while both the calendar button and the events list are visible.
        if (statusDirty != 0 && (!calendarButtonVisible || !eventsVisible)) {
            statusVisibility = 8;
        }
        // Tests bit 34 alone. Click handlers and the switch listener are attached on the first
        // pass and after invalidateAll, but not when only the model is swapped.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            this.buttonCalendar.setOnClickListener(this.callback3);
            this.buttonDate.setOnClickListener(this.callback2);
            this.iconClose.setOnClickListener(this.callback1);
            this.iconNote.setOnClickListener(this.callback4);
            this.iconMore.setOnClickListener(this.callback7);
            this.iconSync.setOnClickListener(this.callback6);
            this.chipAction.setOnClickListener(this.callback8);
            this.chipLoad.setOnClickListener(this.callback9);
            final CompoundButton button = this.switchCompat;
            final InverseBindingListener switchCheckedListener = this.switchCheckedListener;
            if (switchCheckedListener == null) {
                button.setOnCheckedChangeListener(null);
            } else {
                // Installs a checked-change listener that calls switchCheckedListener on each
                // toggle. No other checked-change callback is passed.
                CompoundButtonBindingAdapter.setListeners(button, null, switchCheckedListener);
            }
            this.textViewNote.setOnClickListener(this.callback5);
        }
        // The button's text (id 27) and its visibility (id 11) are written under separate bits, so
        // each can change without the other.
        if ((dirtyFlags & 0x608000000L) != 0L) {
            TextViewBindingAdapter.setText(this.buttonCalendar, calendarButtonText);
        }
        if ((dirtyFlags & 0x600000800L) != 0L) {
            this.buttonCalendar.setVisibility(calendarButtonVisibility);
        }
        if ((dirtyFlags & 0x600000400L) != 0L) {
            this.buttonDate.setVisibility(dateButtonVisibility);
        }
        if ((dirtyFlags & 0x600008000L) != 0L) {
            this.composeViewContent.setVisibility(composeContentVisibility);
        }
        if ((dirtyFlags & 0x600002000L) != 0L) {
            this.iconClose.setVisibility(closeIconVisibility);
        }
        if ((dirtyFlags & 0x600004000L) != 0L) {
            this.iconNote.setVisibility(noteIconVisibility);
            TextViewBindingAdapter.setText(this.textViewNote, noteText);
        }
        if ((dirtyFlags & 0x620000000L) != 0L) {
            this.layoutContent.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x602000000L) != 0L) {
            TextViewBindingAdapter.setText(this.iconSync, syncIconText);
            this.iconSync.setVisibility(syncIconVisibility);
        }
        if ((dirtyFlags & 0x600000100L) != 0L) {
            final IconTextView view = this.iconSync;
            // Resolves the resource id against the icon's own context at write time, so the
            // current theme and configuration decide the actual color.
            view.setTextColor(ContextCompat.getColor(view.getContext(), syncIconColor));
        }
        if ((dirtyFlags & 0x600020000L) != 0L) {
            this.layoutToggle.setVisibility(toggleLayoutVisibility);
        }
        if ((dirtyFlags & 0x600000200L) != 0L) {
            TextViewBindingAdapter.setText(this.textViewLabel, labelText);
        }
        if ((dirtyFlags & 0x640000000L) != 0L) {
            final TextView view = this.textViewLabel;
            // The same resolution as for the sync icon, here for the label color (id 30).
            view.setTextColor(ContextCompat.getColor(view.getContext(), labelColor));
        }
        if ((dirtyFlags & 0x600000008L) != 0L) {
            this.textViewBirthdaysHeader.setVisibility(birthdaysVisibility);
            this.recyclerViewBirthdays.setVisibility(birthdaysVisibility);
        }
        if ((dirtyFlags & 0x600040000L) != 0L) {
            this.chipAction.setVisibility(actionChipVisibility);
        }
        if ((dirtyFlags & 0x610000000L) != 0L) {
            this.chipLoad.setVisibility(loadChipVisibility);
        }
        if ((dirtyFlags & 0x600400000L) != 0L) {
            this.progressBar.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x600000020L) != 0L) {
            // If the RecyclerView has no adapter yet, nothing is pushed. The list is pushed again
            // on the next pass with bit 5, 33 or 34 dirty.
            final BirthdayAdapter birthdayAdapter = (BirthdayAdapter) this.recyclerViewBirthdays.getAdapter();
            if (birthdayAdapter != null) {
                // The adapter's list is emptied, refilled with the model list's current contents
                // and then fully redrawn. Each pass therefore shows the whole list as it is at
                // that moment.
                birthdayAdapter.birthdays.clear();
                birthdayAdapter.birthdays.addAll(birthdays);
                birthdayAdapter.notifyDataSetChanged();
            }
        }
        if ((dirtyFlags & 0x600000001L) != 0L) {
            this.recyclerViewEvents.setVisibility(eventsVisibility);
        }
        if ((dirtyFlags & 0x600010000L) != 0L) {
            final RecyclerView view = this.recyclerViewEvents;
            // Events are pushed only into an NcCalendarEventAdapter, one event row each. The list is
            // cleared, refilled and fully refreshed.
            if (view.getAdapter() instanceof NcCalendarEventAdapter) {
                final NcCalendarEventAdapter eventAdapter = (NcCalendarEventAdapter) view.getAdapter();
                if (eventAdapter != null) {
                    eventAdapter.getItems().clear();
                    for (Object event : events) eventAdapter.getItems().add(new NcCalendarListItem.Event((NcCalendarEvent) event));
                    eventAdapter.notifyDataSetChanged();
                }
            }
        }
        if ((dirtyFlags & 0x600200000L) != 0L) {
            // Passes the group names and the target RecyclerView to
            // BindingAdapters.addStringItems.
            BindingAdapters.addStringItems(this.recyclerViewGroups, groupItems);
        }
        if ((dirtyFlags & 0x600800000L) != 0L) {
            this.recyclerViewDetails.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 0x600000010L) != 0L) {
            // Passes the detail items to BindingAdapters.addItems. The visibility of
            // recyclerViewDetails comes from a separate flag (id 23).
            BindingAdapters.addItems(this.recyclerViewDetails, detailItems);
        }
        if ((dirtyFlags & 0x700000000L) != 0L) {
            // Passes the event names to BindingAdapters.addStringItems for recyclerViewExtras.
            BindingAdapters.addStringItems(this.recyclerViewExtras, extraItems);
        }
        if ((dirtyFlags & 0x600000080L) != 0L) {
            final SwitchCompat compat = this.switchCompat;
            // The value is written only when it differs. setChecked on a changed state fires the
            // checked-change listener attached at 1035, which writes back into
            // model.getReminderEnabled(), and that marks bit 7 dirty again.
            if (compat.isChecked() != switchIsChecked) {
                compat.setChecked(switchIsChecked);
            }
        }
        if ((dirtyFlags & 0x600000002L) != 0L) {
            this.switchCompat.setVisibility(switchVisibility);
        }
        // The status view has no observable of its own. It is written only when the value computed
        // after the main block is marked dirty.
        if (statusDirty != 0) {
            this.textViewStatus.setVisibility(statusVisibility);
        }
        // The subtitle's text (id 12) and visibility (id 19) come from two observables, so each is
        // written under its own bit.
        if ((dirtyFlags & 0x600001000L) != 0L) {
            TextViewBindingAdapter.setText(this.textViewSubtitle, subtitleText);
        }
        if ((dirtyFlags & 0x600080000L) != 0L) {
            this.textViewSubtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x680000000L) != 0L) {
            TextViewBindingAdapter.setText(this.textViewInfo, infoText);
        }
        // The description's text (id 6) and visibility (id 2) are likewise written under separate
        // bits.
        if ((dirtyFlags & 0x600000040L) != 0L) {
            TextViewBindingAdapter.setText(this.textViewDescription, descriptionText);
        }
        if ((dirtyFlags & 0x600000004L) != 0L) {
            this.textViewDescription.setVisibility(descriptionVisibility);
        }
        // The detail's text (id 26) and visibility (id 24) are written under separate bits as
        // well.
        if ((dirtyFlags & 0x604000000L) != 0L) {
            TextViewBindingAdapter.setText(this.textViewDetail, detailText);
        }
        if ((dirtyFlags & 0x601000000L) != 0L) {
            this.textViewDetail.setVisibility(detailTextVisibility);
        }
        if ((dirtyFlags & 0x600100000L) != 0L) {
            TextViewBindingAdapter.setText(this.textViewTitle, titleText);
        }
    }

    /**
     * Dispatches a click by the number its PositionClickListener carries. Each case reads
     * viewModel at click time and does nothing when it is null. Most cases then forward to
     * model.navigator and do nothing when that is null.
     */
    @Override
    public final void onPositionClicked(final int n) {
        switch (n) {
            // Load chip. It hides the chip (getLoadingVisible false) and shows the progress bar
            // (getNoteEditVisible true) before the load starts; both are registered observables,
            // so the next pass applies the swap. AuspiciousActivitiesLoader then runs as a
            // coroutine in the view model's scope, so it is cancelled when that scope is.
            case 9: {
                final CalendarCellDetailsViewModel model = this.viewModel;
                if (model != null) {
                    model.getLoadingVisible().set(false);
                    model.getNoteEditVisible().set(true);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AuspiciousActivitiesLoader(model).invoke(scope, continuation));
                    return;
                }
                break;
            }
            // Action chip. It formats the model's current calendar value as yyyyMMdd (eight
            // digits, year then month then day, no separators) and passes that text to showTitle.
            case 8: {
                final CalendarCellDetailsViewModel model = this.viewModel;
                if (model != null) {
                    final CalendarCellDetailsView navigator = model.navigator;
                    if (navigator != null) {
                        final Calendar calendar = model.getCalendarState().getValue();
                        navigator.showTitle(DateUtils.formatDate("yyyyMMdd", calendar.getTime()));
                        return;
                    }
                    break;
                }
                break;
            }
            // More icon. It asks the navigator to show its empty state.
            case 7: {
                final CalendarCellDetailsViewModel model = this.viewModel;
                if (model != null) {
                    final CalendarCellDetailsView navigator = (CalendarCellDetailsView) model.navigator;
                    if (navigator != null) {
                        navigator.showEmptyState();
                        return;
                    }
                    break;
                }
                break;
            }
            // Sync icon. A sync starts only when getSyncTimeMillis is negative; for any value of
            // zero or more the tap is ignored. The navigator's loading display is shown first when
            // a navigator exists, and SyncNotesClickedAction is launched in the view model's scope
            // even without a navigator.
            case 6: {
                final CalendarCellDetailsViewModel model = this.viewModel;
                if (model == null) {
                    return;
                }
                if (model.getSyncTimeMillis() >= 0L) {
                    return;
                }
                final CalendarCellDetailsView navigator = (CalendarCellDetailsView) model.navigator;
                if (navigator != null) {
                    navigator.showLoading();
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SyncNotesClickedAction(model).invoke(continuation));
                break;
            }
            // Note text. It passes the current notes text, which may be null, to showMessage.
            case 5: {
                final CalendarCellDetailsViewModel model = this.viewModel;
                if (model != null) {
                    final CalendarCellDetailsView navigator = model.navigator;
                    if (navigator != null) {
                        navigator.showMessage(model.getNotesText().get());
                        return;
                    }
                    break;
                }
                break;
            }
            // Note icon. It asks the navigator to show progress.
            case 4: {
                final CalendarCellDetailsViewModel model = this.viewModel;
                if (model != null) {
                    final CalendarCellDetailsView navigator = (CalendarCellDetailsView) model.navigator;
                    if (navigator != null) {
                        navigator.showProgress();
                        return;
                    }
                    break;
                }
                break;
            }
            // Calendar button. It checks the calendar-read permission through CalendarPermissions
            // using the data manager's context. With the permission granted, the navigator
            // receives the selected day as a Date.
            case 3: {
                final CalendarCellDetailsViewModel model = this.viewModel;
                if (model != null) {
                    if (CalendarPermissions.hasPermissions(model.getDataManager().getContext(), new String[] { "android.permission.READ_CALENDAR", "android.permission.READ_CALENDAR" })) {
                        final CalendarCellDetailsView navigator = model.navigator;
                        if (navigator != null) {
                            final Calendar calendar = model.getCalendarState().getValue();
                            navigator.showSelectedDate(calendar.getTime());
                            return;
                        }
                        break;
                    }
                    // Without the permission, the request goes out as a GetCalendarPermission(1)
                    // event on the default EventBus, and nothing else happens on this tap.
                    EventBus.getDefault().post(new GetCalendarPermission(1));
                    return;
                }
                break;
            }
            // Date button. It uses the same yyyyMMdd formatting as the action chip but passes the
            // text to showSubtitle.
            case 2: {
                final CalendarCellDetailsViewModel model = this.viewModel;
                if (model != null) {
                    final CalendarCellDetailsView navigator = model.navigator;
                    if (navigator != null) {
                        final Calendar calendar = model.getCalendarState().getValue();
                        navigator.showSubtitle(DateUtils.formatDate("yyyyMMdd", calendar.getTime()));
                        return;
                    }
                    break;
                }
                break;
            }
            // Close icon. It asks the navigator to hide progress.
            case 1: {
                final CalendarCellDetailsViewModel model = this.viewModel;
                if (model != null) {
                    final CalendarCellDetailsView navigator = (CalendarCellDetailsView) model.navigator;
                    if (navigator != null) {
                        navigator.hideProgress();
                        return;
                    }
                    break;
                }
                break;
            }
            // Numbers outside 1 to 9 are ignored.
            default:
                break;
        }
    }
}
