/*
 * Abstract data-binding holder for the calendar month screen, keeping final references to four
 * chips, two ComposeView hosts for header and footer, a content LinearLayout, a NestedScrollView,
 * a progress bar, the root RelativeLayout and a ZoomLayout, plus a settable CalendarMonthViewModel
 * that subclasses bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.otaliastudios.zoom.ZoomLayout;
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel;

public abstract class CalendarMonthFragmentBinding extends ViewDataBinding {
    public final Chip firstChip;
    public final Chip secondChip;
    public final Chip thirdChip;
    public final Chip fourthChip;
    public final ComposeView composeHeader;
    public final ComposeView composeFooter;
    public final LinearLayout contentLayout;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;
    public final RelativeLayout rootLayout;
    public final ZoomLayout zoomLayout;
    public CalendarMonthViewModel viewModel;

    public CalendarMonthFragmentBinding(Object component, View root, Chip firstChip, Chip secondChip, Chip thirdChip, Chip fourthChip, ComposeView composeHeader, ComposeView composeFooter, LinearLayout contentLayout, NestedScrollView scrollView, ProgressBar progressBar, RelativeLayout rootLayout, ZoomLayout zoomLayout) {
        // Passes 13 as the number of observed-field slots the base binding allocates for this
        // layout's expressions.
        super(component, root, 13);
        // Each constructor argument is stored in the field of the same name, so callers must pass
        // the views in exactly this parameter order.
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.fourthChip = fourthChip;
        this.composeHeader = composeHeader;
        this.composeFooter = composeFooter;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.zoomLayout = zoomLayout;
    }
}
