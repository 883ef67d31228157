/*
 * Binds a calendar month screen to a CalendarMonthViewModel: four chips (title, next month,
 * previous month and a fourth that reports header clicks), a navigation row, a spacer, two
 * progress bars and a zoom layout. Each of thirteen observables on the view model, plus the model
 * variable and a full invalidate, owns one bit in dirtyFlags; onFieldChange and setVariable set
 * bits and request a rebind. executeBindings takes and clears the bits under the lock, re-reads
 * only the observables whose bits are set and touches only the views they feed. Chip taps come
 * back through onClick, which turns them into navigator calls chosen by the current month.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.Chip;
import com.otaliastudios.zoom.ZoomLayout;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel;
import listeners.GeneratedClickListener;
import app.calendarmonth.flow.CalendarMonthCallbacks;

public final class CalendarMonthBindingImpl extends CalendarMonthFragmentBinding implements GeneratedClickListener.ClickHandler {
    /**
     * Maps view ids to binding-array slots 10 to 13; mapBindings fills those slots by id lookup,
     * and executeBindings never updates these views.
     */
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout navigationLayout;
    public final View spacerView;
    public final ProgressBar secondaryProgressBar;
    /**
     * Each listener carries a fixed source id that onClick maps to an action; they are created
     * once in the constructor and attached to the chips only on a full invalidate.
     */
    public final GeneratedClickListener fourthChipClickListener;
    public final GeneratedClickListener thirdChipClickListener;
    public final GeneratedClickListener secondChipClickListener;
    public final GeneratedClickListener firstChipClickListener;
    /**
     * Bits 0 to 12 (values 1 to 4096) mark the observable with the same local field id as changed,
     * 8192 a new viewModel and 16384 a full invalidate; executeBindings ORs its branch markers
     * into a local copy only.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.nested_scroll_view, 10);
        sViewsWithIds.put(R.id.linear_layout_content, 11);
        sViewsWithIds.put(R.id.compose_view_month_title, 12);
        sViewsWithIds.put(R.id.compose_view_calendar_cell, 13);
    }

    public CalendarMonthBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a 14-entry array; the private constructor casts
        // each slot to a fixed view type, so the slot order there must match what mapBindings
        // produces.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
    }

    private CalendarMonthBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives slots 0, 1, 3, 4, 5, 7, 8 and 10 to 13; slots 2, 6 and 9 go to
        // this class's own fields below.
        super(bindingComponent, view, (Chip) bindings[5], (Chip) bindings[4], (Chip) bindings[3], (Chip) bindings[7], (ComposeView) bindings[13], (ComposeView) bindings[12], (LinearLayout) bindings[11], (NestedScrollView) bindings[10], (ProgressBar) bindings[8], (RelativeLayout) bindings[0], (ZoomLayout) bindings[1]);
        // The -1 is overwritten by invalidateAll at the end of the constructor, so the first
        // rebind starts from the full-invalidate bit.
        this.dirtyFlags = -1;
        // The bound views carry layout tags that only served to find them; they are cleared once
        // the views sit in the array.
        this.firstChip.setTag(null);
        this.secondChip.setTag(null);
        this.thirdChip.setTag(null);
        this.fourthChip.setTag(null);
        // Slot 2 becomes navigationLayout, slot 6 spacerView and slot 9 secondaryProgressBar; only
        // this class reads them.
        RelativeLayout relativeLayout = (RelativeLayout) bindings[2];
        this.navigationLayout = relativeLayout;
        relativeLayout.setTag(null);
        View spacer = (View) bindings[6];
        this.spacerView = spacer;
        spacer.setTag(null);
        ProgressBar progressBar = (ProgressBar) bindings[9];
        this.secondaryProgressBar = progressBar;
        progressBar.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.zoomLayout.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view.
        setRootTag(view);
        // Source ids do not follow chip order: firstChip sends 3, secondChip 2 (forward),
        // thirdChip 1 (back) and fourthChip 4. onClick switches on these numbers, so
        // renumbering only one side swaps the chip actions.
        this.fourthChipClickListener = new GeneratedClickListener(this, 4);
        this.thirdChipClickListener = new GeneratedClickListener(this, 1);
        this.secondChipClickListener = new GeneratedClickListener(this, 2);
        this.firstChipClickListener = new GeneratedClickListener(this, 3);
        // Runs last so every view and listener field is assigned before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // Ids 2, 3 and 4 are handled in this branch and any other id except 1 does nothing; id 1,
        // the back action, falls to the else branch.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // Id 2 comes from the second chip, which shows nextMonthLabel.
                CalendarMonthViewModel calendarMonthViewModel = this.viewModel;
                if (calendarMonthViewModel != null) {
                    // Month 12 rolls forward into the next year instead of the next month, for
                    // example month 12 calls goToNextYear and month 5 calls goToNextMonth.
                    if (calendarMonthViewModel.getMonth() == 12) {
                        CalendarMonthCallbacks navigator = calendarMonthViewModel.navigator;
                        if (navigator != null) {
                            navigator.goToNextYear();
                            // Returning here keeps the December case from also reaching
                            // goToNextMonth below.
                            return;
                        }
                        return;
                    }
                    CalendarMonthCallbacks navigator = calendarMonthViewModel.navigator;
                    if (navigator != null) {
                        navigator.goToNextMonth();
                    }
                }
            } else if (sourceId == 3) {
                CalendarMonthViewModel calendarMonthViewModel = this.viewModel;
                if (calendarMonthViewModel != null) {
                    CalendarMonthCallbacks navigator = calendarMonthViewModel.navigator;
                    if (navigator != null) {
                        navigator.onCalendarTitleClick();
                    }
                }
            } else if (sourceId == 4) {
                CalendarMonthViewModel calendarMonthViewModel = this.viewModel;
                if (calendarMonthViewModel != null) {
                    CalendarMonthCallbacks navigator = calendarMonthViewModel.navigator;
                    if (navigator != null) {
                        navigator.onCalendarHeaderClick();
                    }
                }
            }
        } else {
            CalendarMonthViewModel calendarMonthViewModel = this.viewModel;
            if (calendarMonthViewModel != null) {
                // Month 1 steps back into the previous year and any other month value steps to the
                // previous month, for example month 1 calls goToPreviousYear and month 7
                // goToPreviousMonth.
                if (calendarMonthViewModel.getMonth() == 1) {
                    CalendarMonthCallbacks navigator = calendarMonthViewModel.navigator;
                    if (navigator != null) {
                        navigator.goToPreviousYear();
                        return;
                    }
                    return;
                }
                CalendarMonthCallbacks navigator = calendarMonthViewModel.navigator;
                if (navigator != null) {
                    navigator.goToPreviousMonth();
                }
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 16384 is set, but every section mask in executeBindings includes it, so all
            // observables are re-read and the chip listeners are attached.
            this.dirtyFlags = 16384;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ObservableInt selectedYear = (ObservableInt) object;
                // Only fieldId 0 counts as a change; any other id returns false without marking a
                // bit.
                if (fieldId != 0) {
                    return false;
                }
                // The lock pairs with the one in executeBindings, so a bit set here is not lost
                // while the bits are taken and cleared.
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                ObservableField previousMonthLabel = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                ObservableInt selectedMonth = (ObservableInt) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                ObservableBoolean showBackButton = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                // Local field 4 holds the getShowCalendarGrid observable, which drives the spacer.
                ObservableBoolean showSpacer = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                ObservableBoolean loading = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 6:
                ObservableBoolean previousChipVisible = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 7:
                ObservableField titleText = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            case 8:
                ObservableBoolean nextChipVisible = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            case 9:
                ObservableFloat columnWidth = (ObservableFloat) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            case 10:
                ObservableField nextMonthLabel = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            case 11:
                ObservableBoolean showMonthNavigation = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2048;
                }
                return true;
            case 12:
                ObservableBoolean showTitle = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4096;
                }
                return true;
            // executeBindings registers only ids 0 to 12, so any other id is not claimed.
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        CalendarMonthViewModel calendarMonthViewModel = (CalendarMonthViewModel) variable;
        this.viewModel = calendarMonthViewModel;
        synchronized (this) {
            // Bit 8192 is part of every section mask, so a new model forces every observable to be
            // fetched from it and re-registered.
            this.dirtyFlags |= 8192;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits under the same lock as the setters means a change
            // arriving mid-pass sets a fresh bit and requests another pass instead of being
            // dropped.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CalendarMonthViewModel model = this.viewModel;
        // These locals are the marker bits for a true next chip, previous chip and loading value;
        // the second pass ORs them in when it re-reads those observables.
        long nextChipVisibleFlag = 1073741824L;
        long previousChipVisibleFlag = 16777216L;
        long loadingFlag = 268435456L;
        ObservableBoolean loadingObservable = null;
        int firstChipVisibility;
        int progressBarVisibility;
        int secondChipVisibility;
        int zoomLayoutVisibility;
        int thirdChipVisibility;
        int progress;
        boolean showMonthNavigation;
        boolean showBackButton;
        boolean previousChipVisible;
        float columnWidth;
        String nextMonthLabel;
        String previousMonthLabel;
        boolean loading;
        String titleText;
        int fourthChipVisibility;
        int progressMax;
        int spacerVisibility;
        ObservableBoolean previousChipVisibleObservable;
        ObservableBoolean nextChipVisibleObservable;
        boolean nextChipVisible;
        // 0x7fff covers bits 0 to 14, so this pass is skipped when no input bit is set and every
        // value keeps the default from the else branch.
        if ((0x7fffL & flags) != 0L) {
            // Each section mask is its own field bit plus 0x6000 (new model or full invalidate);
            // for example a selectedYear change alone gives flags 1, which hits 0x6001 and no
            // other section.
            if ((flags & 0x6001L) != 0L) {
                ObservableInt selectedYear;
                if (model != null) {
                    selectedYear = model.getSelectedYear();
                } else {
                    selectedYear = null;
                }
                // Re-registers local field 0 on the current object, moving the listener when the
                // model changed; a null clears the registration.
                updateRegistration(0, selectedYear);
                if (selectedYear != null) {
                    // The year value later becomes the second progress bar's progress; a missing
                    // model or field gives 0.
                    progress = selectedYear.get();
                } else {
                    progress = 0;
                }
            } else {
                progress = 0;
            }
            if ((flags & 0x6002L) != 0L) {
                ObservableField previousMonthLabelField;
                if (model != null) {
                    previousMonthLabelField = model.getPreviousMonthLabel();
                } else {
                    previousMonthLabelField = null;
                }
                updateRegistration(1, previousMonthLabelField);
                if (previousMonthLabelField != null) {
                    previousMonthLabel = (String) previousMonthLabelField.get();
                } else {
                    previousMonthLabel = null;
                }
            } else {
                previousMonthLabel = null;
            }
            if ((flags & 0x6004L) != 0L) {
                ObservableInt selectedMonth;
                if (model != null) {
                    selectedMonth = model.getSelectedMonth();
                } else {
                    selectedMonth = null;
                }
                updateRegistration(2, selectedMonth);
                if (selectedMonth != null) {
                    // The month value becomes the second progress bar's maximum.
                    progressMax = selectedMonth.get();
                } else {
                    progressMax = 0;
                }
            } else {
                progressMax = 0;
            }
            // 0x6028 joins showBackButton (8) and loading (32), since the second progress bar
            // depends on both.
            long backButtonFlags = flags & 0x6028L;
            if (backButtonFlags != 0L) {
                ObservableBoolean showBackButtonObservable;
                if (model != null) {
                    showBackButtonObservable = model.getShowBackButton();
                } else {
                    showBackButtonObservable = null;
                }
                updateRegistration(3, showBackButtonObservable);
                if (showBackButtonObservable != null) {
                    showBackButton = showBackButtonObservable.get();
                } else {
                    showBackButton = false;
                }
                if (backButtonFlags != 0L) {
                    // Marker 0x4000000 records a shown back button so the second pass fetches
                    // loading even when only bit 8 was set, because flags 8 skip the loading
                    // section below.
                    if (showBackButton) {
                        flags |= 0x4000000L;
                    } else {
                        flags |= 0x2000000L;
                    }
                }
            } else {
                showBackButton = false;
            }
            // The spacer's visibility follows getShowCalendarGrid: false gives GONE (8), true
            // gives VISIBLE (0).
            long spacerFlags = flags & 0x6010L;
            if (spacerFlags != 0L) {
                ObservableBoolean showSpacerObservable;
                if (model != null) {
                    showSpacerObservable = model.getShowCalendarGrid();
                } else {
                    showSpacerObservable = null;
                }
                updateRegistration(4, showSpacerObservable);
                boolean showSpacer;
                if (showSpacerObservable != null) {
                    showSpacer = showSpacerObservable.get();
                } else {
                    showSpacer = false;
                }
                if (spacerFlags != 0L) {
                    flags |= showSpacer ? 274877906944L : 137438953472L;
                }
                if (!showSpacer) {
                    spacerVisibility = 8;
                } else {
                    spacerVisibility = 0;
                }
            } else {
                spacerVisibility = 0;
            }
            long loadingFlags = flags & 0x6020L;
            if (loadingFlags != 0L) {
                if (model != null) {
                    loadingObservable = model.getLoading();
                } else {
                    loadingObservable = null;
                }
                updateRegistration(5, loadingObservable);
                if (loadingObservable != null) {
                    loading = loadingObservable.get();
                } else {
                    loading = false;
                }
                if (loadingFlags != 0L) {
                    long updatedFlags;
                    long extraFlag;
                    if (loading) {
                        updatedFlags = flags | 0x100000L;
                        extraFlag = 268435456L;
                    } else {
                        updatedFlags = flags | 0x80000L;
                        extraFlag = 134217728L;
                    }
                    flags = updatedFlags | extraFlag;
                }
                // While loading the main progress bar is VISIBLE (0) and the zoom layout GONE (8);
                // when not loading the two swap.
                progressBarVisibility = loading ? 0 : 8;
                if (loading) {
                    zoomLayoutVisibility = 8;
                } else {
                    zoomLayoutVisibility = 0;
                }
            } else {
                loadingObservable = null;
                progressBarVisibility = 0;
                loading = false;
                zoomLayoutVisibility = 0;
            }
            // previousChipVisible drives the third chip; false gives INVISIBLE (4), so the chip
            // keeps its space in the row instead of collapsing.
            long previousChipFlags = flags & 0x6040L;
            if (previousChipFlags != 0L) {
                if (model != null) {
                    previousChipVisibleObservable = model.getPreviousChipVisible();
                } else {
                    previousChipVisibleObservable = null;
                }
                updateRegistration(6, previousChipVisibleObservable);
                if (previousChipVisibleObservable != null) {
                    previousChipVisible = previousChipVisibleObservable.get();
                } else {
                    previousChipVisible = false;
                }
                if (previousChipFlags != 0L) {
                    flags |= previousChipVisible ? 16777216L : 8388608L;
                }
                if (!previousChipVisible) {
                    thirdChipVisibility = 4;
                } else {
                    thirdChipVisibility = 0;
                }
            } else {
                previousChipVisibleObservable = null;
                previousChipVisible = false;
                thirdChipVisibility = 0;
            }
            if ((flags & 0x6080L) != 0L) {
                ObservableField titleTextField;
                if (model != null) {
                    titleTextField = model.getTitleText();
                } else {
                    titleTextField = null;
                }
                updateRegistration(7, titleTextField);
                if (titleTextField != null) {
                    titleText = (String) titleTextField.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            // nextChipVisible drives the second chip the same way, INVISIBLE (4) when false.
            long nextChipFlags = flags & 0x6100L;
            if (nextChipFlags != 0L) {
                if (model != null) {
                    nextChipVisibleObservable = model.getNextChipVisible();
                } else {
                    nextChipVisibleObservable = null;
                }
                updateRegistration(8, nextChipVisibleObservable);
                if (nextChipVisibleObservable != null) {
                    nextChipVisible = nextChipVisibleObservable.get();
                } else {
                    nextChipVisible = false;
                }
                if (nextChipFlags != 0L) {
                    flags |= nextChipVisible ? 1073741824L : 536870912L;
                }
                if (!nextChipVisible) {
                    secondChipVisibility = 4;
                } else {
                    secondChipVisibility = 0;
                }
            } else {
                nextChipVisibleObservable = null;
                nextChipVisible = false;
                secondChipVisibility = 0;
            }
            // The column width read here is applied later as the spacer's height in pixels.
            if ((flags & 0x6200L) != 0L) {
                ObservableFloat columnWidthObservable;
                if (model != null) {
                    columnWidthObservable = model.getColumnWidth();
                } else {
                    columnWidthObservable = null;
                }
                updateRegistration(9, columnWidthObservable);
                if (columnWidthObservable != null) {
                    columnWidth = columnWidthObservable.get();
                } else {
                    columnWidth = 0.0F;
                }
            } else {
                columnWidth = 0.0F;
            }
            if ((flags & 0x6400L) != 0L) {
                ObservableField nextMonthLabelField;
                if (model != null) {
                    nextMonthLabelField = model.getNextMonthLabel();
                } else {
                    nextMonthLabelField = null;
                }
                updateRegistration(10, nextMonthLabelField);
                if (nextMonthLabelField != null) {
                    nextMonthLabel = (String) nextMonthLabelField.get();
                } else {
                    nextMonthLabel = null;
                }
            } else {
                nextMonthLabel = null;
            }
            // 0x6940 joins showMonthNavigation (2048), previousChipVisible (64) and
            // nextChipVisible (256), so showMonthNavigation is re-read whenever any input of the
            // navigation row changes.
            long navigationFlags = flags & 0x6940L;
            if (navigationFlags != 0L) {
                ObservableBoolean showMonthNavigationObservable;
                if (model != null) {
                    showMonthNavigationObservable = model.getShowMonthNavigation();
                } else {
                    showMonthNavigationObservable = null;
                }
                updateRegistration(11, showMonthNavigationObservable);
                if (showMonthNavigationObservable != null) {
                    showMonthNavigation = showMonthNavigationObservable.get();
                } else {
                    showMonthNavigation = false;
                }
                if (navigationFlags != 0L) {
                    // Marker 0x20000 records hidden month navigation; only then does the second
                    // pass need previousChipVisible, which matters when flags are just 2048 and
                    // the previous-chip section was skipped.
                    flags |= showMonthNavigation ? 262144L : 131072L;
                }
                if ((flags & 0x6800L) != 0L) {
                    flags |= showMonthNavigation ? 4194304L : 2097152L;
                }
                // The fourth chip is GONE (8) when showMonthNavigation is false and VISIBLE
                // otherwise; it is only computed and written when bit 2048 or 0x6000 is set, even
                // if a chip bit opened this section.
                if ((flags & 0x6800L) != 0L && !showMonthNavigation) {
                    fourthChipVisibility = 8;
                } else {
                    fourthChipVisibility = 0;
                }
            } else {
                showMonthNavigation = false;
                fourthChipVisibility = 0;
            }
            // showTitle (4096) alone sets the first chip's visibility, GONE (8) when false.
            long titleFlags = flags & 0x7000L;
            if (titleFlags != 0L) {
                ObservableBoolean showTitleObservable;
                if (model != null) {
                    showTitleObservable = model.getShowTitle();
                } else {
                    showTitleObservable = null;
                }
                updateRegistration(12, showTitleObservable);
                boolean showTitle;
                if (showTitleObservable != null) {
                    showTitle = showTitleObservable.get();
                } else {
                    showTitle = false;
                }
                if (titleFlags != 0L) {
                    flags |= showTitle ? 68719476736L : 34359738368L;
                }
                if (!showTitle) {
                    firstChipVisibility = 8;
                } else {
                    firstChipVisibility = 0;
                }
            } else {
                firstChipVisibility = 0;
            }
        } else {
            // Defaults for a pass with no input bit; no view write below fires then, since each
            // needs one of bits 0 to 14.
            titleText = null;
            nextMonthLabel = null;
            previousMonthLabel = null;
            previousChipVisibleObservable = null;
            nextChipVisibleObservable = null;
            showMonthNavigation = false;
            firstChipVisibility = 0;
            thirdChipVisibility = 0;
            fourthChipVisibility = 0;
            spacerVisibility = 0;
            secondChipVisibility = 0;
            progressMax = 0;
            columnWidth = 0.0F;
            showBackButton = false;
            loading = false;
            previousChipVisible = false;
            progressBarVisibility = 0;
            progress = 0;
            nextChipVisible = false;
            zoomLayoutVisibility = 0;
        }
        // Second pass: with the back button shown, loading is fetched and registered here in case
        // its own section did not run, so the combined back-button-and-loading value below sees
        // the real state.
        if ((flags & 0x4000000L) != 0L) {
            if (model != null) {
                loadingObservable = model.getLoading();
            }
            updateRegistration(5, loadingObservable);
            if (loadingObservable != null) {
                loading = loadingObservable.get();
            }
            if ((flags & 0x6020L) != 0L) {
                long updatedFlags;
                if (loading) {
                    updatedFlags = flags | 0x100000L;
                } else {
                    updatedFlags = flags | 0x80000L;
                    loadingFlag = 134217728L;
                }
                flags = updatedFlags | loadingFlag;
            }
        }
        // With month navigation hidden the previous chip decides the row, so it is fetched here in
        // case only bit 2048 was set and its own section was skipped.
        if ((flags & 0x20000L) != 0L) {
            if (model != null) {
                previousChipVisibleObservable = model.getPreviousChipVisible();
            }
            updateRegistration(6, previousChipVisibleObservable);
            if (previousChipVisibleObservable != null) {
                previousChipVisible = previousChipVisibleObservable.get();
            }
            if ((flags & 0x6040L) != 0L) {
                flags |= !previousChipVisible ? 8388608L : previousChipVisibleFlag;
            }
        }
        // From here on previousChipVisible means: month navigation or previous chip is shown.
        long navigationLayoutFlags = flags & 0x6940L;
        // Outside mask 0x6940 the value is forced to false, and it is only read again under the
        // same mask.
        if (navigationLayoutFlags != 0L) {
            if (showMonthNavigation) {
                previousChipVisible = true;
            }
            if (navigationLayoutFlags != 0L) {
                if (previousChipVisible) {
                    flags |= 0x10000L;
                } else {
                    // Marker 0x8000 means neither month navigation nor the previous chip is shown,
                    // so the next chip alone decides the row.
                    flags |= 0x8000L;
                }
            }
        } else {
            previousChipVisible = false;
        }
        // From here on loading means: the back button is shown while loading.
        long secondaryProgressFlags = flags & 0x6028L;
        // The second progress bar is VISIBLE (0) only when showBackButton and loading are both
        // true and GONE (8) otherwise, for example back button true and loading false gives 8.
        int secondaryProgressVisibility;
        if (secondaryProgressFlags != 0L) {
            if (!showBackButton) {
                loading = false;
            }
            if (secondaryProgressFlags != 0L) {
                flags |= loading ? 4294967296L : 2147483648L;
            }
            if (!loading) {
                secondaryProgressVisibility = 8;
            } else {
                secondaryProgressVisibility = 0;
            }
        } else {
            secondaryProgressVisibility = 0;
        }
        int navigationLayoutVisibility;
        // nextChipVisible is fetched here only under marker 0x8000, covering passes where its own
        // section (0x6100) was skipped, such as a lone previousChipVisible change (bit 64).
        if ((flags & 0x8000L) != 0L) {
            if (model != null) {
                nextChipVisibleObservable = model.getNextChipVisible();
            }
            // The row starts from GONE and turns VISIBLE below only if some navigation element is
            // shown.
            navigationLayoutVisibility = 8;
            updateRegistration(8, nextChipVisibleObservable);
            if (nextChipVisibleObservable != null) {
                nextChipVisible = nextChipVisibleObservable.get();
            }
            if ((flags & 0x6100L) != 0L) {
                flags |= !nextChipVisible ? 536870912L : nextChipVisibleFlag;
            }
        } else {
            navigationLayoutVisibility = 8;
        }
        // From here on nextChipVisible means: any navigation element is shown.
        long layoutVisibilityFlags = flags & 0x6940L;
        // Worked case: navigation false, previous chip false and next chip true set markers
        // 0x20000 and 0x8000, the next chip is fetched and the row becomes VISIBLE (0); all three
        // false leave it GONE (8).
        if (layoutVisibilityFlags != 0L) {
            if (previousChipVisible) {
                nextChipVisible = true;
            }
            if (layoutVisibilityFlags != 0L) {
                flags |= nextChipVisible ? 17179869184L : 8589934592L;
            }
            if (nextChipVisible) {
                navigationLayoutVisibility = 0;
            }
        } else {
            navigationLayoutVisibility = 0;
        }
        // Listeners are attached only on a full invalidate (bit 16384), since the listener objects
        // are fixed at construction.
        if ((flags & 0x4000L) != 0L) {
            this.firstChip.setOnClickListener(this.firstChipClickListener);
            this.secondChip.setOnClickListener(this.secondChipClickListener);
            this.thirdChip.setOnClickListener(this.thirdChipClickListener);
            this.fourthChip.setOnClickListener(this.fourthChipClickListener);
        }
        if ((flags & 0x6080L) != 0L) {
            // Each write below is gated by the mask that computed its value, so a view is touched
            // only when one of its inputs, a new model or a full invalidate is flagged.
            TextViewBindingAdapter.setText(this.firstChip, titleText);
        }
        if ((flags & 0x7000L) != 0L) {
            this.firstChip.setVisibility(firstChipVisibility);
        }
        if ((flags & 0x6400L) != 0L) {
            TextViewBindingAdapter.setText(this.secondChip, nextMonthLabel);
        }
        if ((flags & 0x6100L) != 0L) {
            this.secondChip.setVisibility(secondChipVisibility);
        }
        if ((0x6002L & flags) != 0L) {
            // The third chip shows previousMonthLabel, and its tap (id 1) steps back a month or
            // year.
            TextViewBindingAdapter.setText(this.thirdChip, previousMonthLabel);
        }
        if ((flags & 0x6040L) != 0L) {
            this.thirdChip.setVisibility(thirdChipVisibility);
        }
        if ((flags & 0x6800L) != 0L) {
            this.fourthChip.setVisibility(fourthChipVisibility);
        }
        if ((flags & 0x6940L) != 0L) {
            // Mask 0x6940 matches the one that computed navigationLayoutVisibility, so the value
            // written here comes from the folded navigation test.
            this.navigationLayout.setVisibility(navigationLayoutVisibility);
        }
        if ((0x6200L & flags) != 0L) {
            View spacer = this.spacerView;
            // The spacer's current layout params are edited and set again so the view is laid out
            // with the new height.
            ViewGroup.LayoutParams layoutParams = spacer.getLayoutParams();
            // The float width is truncated toward zero, for example 47.8 gives a height of 47
            // pixels and 0.0 (no model or field) gives 0.
            layoutParams.height = (int) columnWidth;
            spacer.setLayoutParams(layoutParams);
        }
        if ((flags & 0x6010L) != 0L) {
            this.spacerView.setVisibility(spacerVisibility);
        }
        if ((flags & 0x6004L) != 0L) {
            // Max and progress sit under separate masks, so a selectedMonth change alone updates
            // only the max.
            this.secondaryProgressBar.setMax(progressMax);
        }
        if ((0x6001L & flags) != 0L) {
            this.secondaryProgressBar.setProgress(progress);
        }
        if ((flags & 0x6028L) != 0L) {
            // Mask 0x6028 covers both showBackButton and loading, the two inputs of this
            // visibility.
            this.secondaryProgressBar.setVisibility(secondaryProgressVisibility);
        }
        if ((flags & 0x6020L) != 0L) {
            // The main progress bar and the zoom layout get opposite visibilities from the same
            // loading value.
            this.progressBar.setVisibility(progressBarVisibility);
            this.zoomLayout.setVisibility(zoomLayoutVisibility);
        }
    }
}
