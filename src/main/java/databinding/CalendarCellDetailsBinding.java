/*
 * Holds the views of the calendar day details dialog for a concrete subclass that binds them. The
 * protected constructor takes each view already located and stores it in a public final field, so
 * callers reach the buttons, lists, compose views and texts directly. The view model sits in a
 * protected field that subclasses assign and getViewModel reads. This class only stores views and
 * the view model; it sets no text and registers no observables.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsViewModel;

/**
 * Binding of layout dialog_fragment_calendar_cell_details, the details of one calendar day: its
 * views with ids, and the view model (variable 1).
 */
public abstract class CalendarCellDetailsBinding extends ViewDataBinding {

    public final Button buttonCalendar;
    public final Button buttonDate;
    /**
     * Two ComposeView hosts sit beside the classic views, so parts of this layout can be drawn
     * with Compose.
     */
    public final ComposeView composeView;
    public final ComposeView composeViewContent;
    public final FrameLayout frameLayoutAdview;
    public final IconTextView iconClose;
    public final IconTextView iconMore;
    public final IconTextView iconNote;
    public final LinearLayout layoutContent;
    /**
     * Five separate RecyclerViews, each bound on its own; a RecyclerView shows no rows until it
     * has an adapter.
     */
    public final RecyclerView recyclerViewBirthdays;
    public final RecyclerView recyclerViewDetails;
    public final RecyclerView recyclerViewEvents;
    public final RecyclerView recyclerViewExtras;
    public final RecyclerView recyclerViewGroups;
    public final SwitchCompat switchCompat;
    public final TextView textViewDescription;
    public final TextView textViewDetail;
    public final TextView textViewInfo;
    public final TextView textViewNote;
    public final TextView textViewStatus;
    public final TextView textViewSubtitle;
    public final TextView textViewTitle;

    /**
     * Protected, so only subclasses assign it; getViewModel returns null until one does.
     */
    protected CalendarCellDetailsViewModel viewModel;

    protected CalendarCellDetailsBinding(DataBindingComponent bindingComponent, View root, Button buttonCalendar,
            Button buttonDate, ComposeView composeView, ComposeView composeViewContent, FrameLayout frameLayoutAdview,
            IconTextView iconClose, IconTextView iconMore, IconTextView iconNote, LinearLayout layoutContent,
            RecyclerView recyclerViewBirthdays, RecyclerView recyclerViewDetails, RecyclerView recyclerViewEvents,
            RecyclerView recyclerViewExtras, RecyclerView recyclerViewGroups, SwitchCompat switchCompat,
            TextView textViewDescription, TextView textViewDetail, TextView textViewInfo, TextView textViewNote,
            TextView textViewStatus, TextView textViewSubtitle, TextView textViewTitle) {
        // 33 is the number of local observable fields a subclass may register, ids 0 to 32.
        super(bindingComponent, root, 33);
        // Each view is stored exactly as received, so a null argument leaves its field null.
        this.buttonCalendar = buttonCalendar;
        this.buttonDate = buttonDate;
        this.composeView = composeView;
        this.composeViewContent = composeViewContent;
        this.frameLayoutAdview = frameLayoutAdview;
        this.iconClose = iconClose;
        this.iconMore = iconMore;
        this.iconNote = iconNote;
        this.layoutContent = layoutContent;
        this.recyclerViewBirthdays = recyclerViewBirthdays;
        this.recyclerViewDetails = recyclerViewDetails;
        this.recyclerViewEvents = recyclerViewEvents;
        this.recyclerViewExtras = recyclerViewExtras;
        this.recyclerViewGroups = recyclerViewGroups;
        this.switchCompat = switchCompat;
        this.textViewDescription = textViewDescription;
        this.textViewDetail = textViewDetail;
        this.textViewInfo = textViewInfo;
        this.textViewNote = textViewNote;
        this.textViewStatus = textViewStatus;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewTitle = textViewTitle;
    }

    /**
     * Returns the view model a subclass last stored, or null if none has.
     */
    public CalendarCellDetailsViewModel getViewModel() {
        return viewModel;
    }
}
