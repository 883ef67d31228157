/*
 * Binds a holiday view's layout to a HolidayViewModel: the progress bar's value, max and
 * visibility, the visibility of the divider, list, spinners and icon, and the list's items. Eight
 * observables register under local ids 0 to 7 and set bits 1 to 128 in pendingFlags when they
 * change. setVariable sets 256 and invalidateAll sets 512. executeBindings takes the mask and
 * reads the observables whose masks match. It then combines them: the icon shows only when
 * isLoading is false and shouldShowIcon is true, and the progress bar only when
 * shouldShowHolidayLoading is false and both isLoading and shouldShowProgress are true. Some
 * observables are read only after earlier results in the same pass add bits to the local
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.base.BaseViewModel;
import app.binding.BindingAdapters;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.holiday.holidayitemfragment.HolidayViewModel;

import fr.ganfra.materialspinner.MaterialSpinner;

public final class HolidayItemBinding extends HolidayItemBindingBase {

    /**
     * Puts the view with this layout id at slot 8 of the 9-slot bindings array. The constructor
     * reads only slots 0 to 7.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.linear_layout_spinners, 8);
    }

    // views
    public final View dividerView;
    public final ProgressBar progressBar;

    // binding
    public long pendingFlags = -1L;

    public HolidayItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, VIEW_IDS));
    }

    private HolidayItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (View) bindings[5], (IconTextView) bindings[6], (RecyclerView) bindings[4], (MaterialSpinner) bindings[3], (MaterialSpinner) bindings[1]);
        
        divider.setTag(null);
        this.iconTextView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.dividerView = (View) bindings[2];
        dividerView.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        progressBar.setTag(null);
        recyclerView.setTag(null);
        this.spinnerYear.setTag(null);
        this.spinnerMonth.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200. It is set nowhere else apart from the initial -1, and every
            // first-phase read mask (0x302, 0x3c4, 0x308, 0x310, 0x320, 0x381) contains it, so a
            // full invalidation rereads every observable.
            pendingFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int position) {
        // The case numbers are the local ids given to updateRegistration: 0 shouldShowIcon, 1
        // progress, 2 shouldShowHolidayLoading, 3 holidaysText, 4 progressMax, 5
        // shouldRetryButtonBeShown, 6 shouldShowProgress and 7 isLoading. Each handler sets bit 1
        // << id.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelShouldShowIcon((ObservableBoolean) object, position);
        case 1 :
            return onChangeViewModelProgress((ObservableInt) object, position);
        case 2 :
            return onChangeViewModelShouldShowHolidayLoading((ObservableBoolean) object, position);
        case 3 :
            return onChangeViewModelHolidaysText((androidx.databinding.ObservableList) object, position);
        case 4 :
            return onChangeViewModelProgressMax((ObservableInt) object, position);
        case 5 :
            return onChangeViewModelShouldRetryButtonBeShown((ObservableBoolean) object, position);
        case 6 :
            return onChangeViewModelShouldShowProgress((ObservableBoolean) object, position);
        case 7 :
            return onChangeViewModelIsLoading((ObservableBoolean) object, position);
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowIcon(ObservableBoolean shouldShowIcon, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(ObservableInt progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowHolidayLoading(ObservableBoolean shouldShowHolidayLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 4;
            }
            return true;
        }
        return false;
    }
    /**
     * For the observable list, changes to its contents arrive here with field id 0. Any such
     * change sets bit 8, which reruns BindingAdapters.addItems.
     */
    private boolean onChangeViewModelHolidaysText(androidx.databinding.ObservableList holidaysText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMax(ObservableInt progressMax, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 16;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldRetryButtonBeShown(ObservableBoolean shouldRetryButtonBeShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 32;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowProgress(ObservableBoolean shouldShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 64;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean isLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
         if (1 == variableId) {
            // Stores the view model directly. A null is stored, and every observable then reads as
            // null, 0 or false. A value of another type throws ClassCastException here.
            mViewModel = (HolidayViewModel) variable;
                    synchronized (this) {
                        pendingFlags |= 256;
                    }
                    // notifyPropertyChanged(1) notifies this binding's own observers for property
                    // id 1 only. That is the same id setVariable accepts.
                    notifyPropertyChanged(1);
                    requestRebind();
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving during this pass sets
            // bits for a later pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        
        HolidayViewModel viewModel = this.mViewModel;
        int viewModelProgressGetValue;
        int viewModelShouldShowHolidayLoadingVisibility;
        boolean viewModelShouldShowHolidayLoadingInverse;
        androidx.databinding.ObservableList viewModelHolidaysText;
        int viewModelProgressMaxGetValue;
        int viewModelShouldRetryButtonBeShownVisibility;
        ObservableBoolean viewModelIsLoading;
        boolean viewModelIsLoadingGetValue;
        boolean viewModelIsLoadingInverse;
    
        // Apart from the initial -1, pendingFlags only ever holds bits up to 0x200. This test
        // therefore fails only on an empty mask, and in that case every derived bit tested further
        // down is also absent.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x302L) != 0) {
                    ObservableInt viewModelProgress;
                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.progress;
                    } else {
                        viewModelProgress = null;
                    }
                    updateRegistration(1, viewModelProgress);

                    if (viewModelProgress != null) {
                        // read viewModel.progress.get()
                        viewModelProgressGetValue = viewModelProgress.get();
                    } else {
                        viewModelProgressGetValue = 0;
                    }
            } else {
                viewModelProgressGetValue = 0;
            }
            // The mask 0x3c4 is wider than this field's own bit 0x4. It adds the isLoading and
            // shouldShowProgress bits, because the inverse computed here feeds the progress bar
            // visibility further down.
            if ((dirtyFlags & 0x3c4L) != 0) {
                    ObservableBoolean viewModelShouldShowHolidayLoading;
                    if (viewModel != null) {
                        // read viewModel.shouldShowHolidayLoading
                        viewModelShouldShowHolidayLoading = viewModel.shouldShowHolidayLoading;
                    } else {
                        viewModelShouldShowHolidayLoading = null;
                    }
                    updateRegistration(2, viewModelShouldShowHolidayLoading);

                    boolean viewModelShouldShowHolidayLoadingGetValue;
                    if (viewModelShouldShowHolidayLoading != null) {
                        // read viewModel.shouldShowHolidayLoading.get()
                        viewModelShouldShowHolidayLoadingGetValue = viewModelShouldShowHolidayLoading.get();
                    } else {
                        viewModelShouldShowHolidayLoadingGetValue = false;
                    }
                if((dirtyFlags & 0x304L) != 0) {
                    if(viewModelShouldShowHolidayLoadingGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // GONE requires both the 0x304 mask and a false value. When only the wider mask
                // matched, VISIBLE is kept, but the write that uses this value is guarded by
                // 0x304, so that VISIBLE is never applied. The divider, list and year spinner show
                // only while shouldShowHolidayLoading is true.
                if ((dirtyFlags & 0x304L) != 0 && !viewModelShouldShowHolidayLoadingGetValue) {
                    viewModelShouldShowHolidayLoadingVisibility = View.GONE;
                } else {
                    viewModelShouldShowHolidayLoadingVisibility = View.VISIBLE;
                }
                    // read !viewModel.shouldShowHolidayLoading.get()
                    viewModelShouldShowHolidayLoadingInverse = !viewModelShouldShowHolidayLoadingGetValue;
                // Bit 0x800 marks that shouldShowHolidayLoading is false. It makes isLoading be
                // read below even when mask 0x381 did not match, because the progress expression
                // then needs isLoading.
                if((dirtyFlags & 0x3c4L) != 0) {
                    if(viewModelShouldShowHolidayLoadingInverse) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            } else {
                viewModelShouldShowHolidayLoadingInverse = false;
                viewModelShouldShowHolidayLoadingVisibility = View.VISIBLE;
            }
            // Only the list reference is taken and registered under id 3. Its items are handed to
            // BindingAdapters.addItems at the end.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.holidaysText
                        viewModelHolidaysText = viewModel.holidaysText;
                    } else {
                        viewModelHolidaysText = null;
                    }
                    updateRegistration(3, viewModelHolidaysText);
            } else {
                viewModelHolidaysText = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    ObservableInt viewModelProgressMax;
                    if (viewModel != null) {
                        // read viewModel.progressMax
                        viewModelProgressMax = viewModel.progressMax;
                    } else {
                        viewModelProgressMax = null;
                    }
                    updateRegistration(4, viewModelProgressMax);

                    if (viewModelProgressMax != null) {
                        // read viewModel.progressMax.get()
                        viewModelProgressMaxGetValue = viewModelProgressMax.get();
                    } else {
                        viewModelProgressMaxGetValue = 0;
                    }
            } else {
                viewModelProgressMaxGetValue = 0;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    ObservableBoolean viewModelShouldRetryButtonBeShown;
                    if (viewModel != null) {
                        // read viewModel.shouldRetryButtonBeShown
                        viewModelShouldRetryButtonBeShown = viewModel.shouldRetryButtonBeShown;
                    } else {
                        viewModelShouldRetryButtonBeShown = null;
                    }
                    updateRegistration(5, viewModelShouldRetryButtonBeShown);

                    boolean viewModelShouldRetryButtonBeShownGetValue;
                    if (viewModelShouldRetryButtonBeShown != null) {
                        // read viewModel.shouldRetryButtonBeShown.get()
                        viewModelShouldRetryButtonBeShownGetValue = viewModelShouldRetryButtonBeShown.get();
                    } else {
                        viewModelShouldRetryButtonBeShownGetValue = false;
                    }
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelShouldRetryButtonBeShownGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // shouldRetryButtonBeShown controls dividerView and spinnerMonth. False, or a
                // missing view model, hides both with GONE.
                if (!viewModelShouldRetryButtonBeShownGetValue) {
                    viewModelShouldRetryButtonBeShownVisibility = View.GONE;
                } else {
                    viewModelShouldRetryButtonBeShownVisibility = View.VISIBLE;
                }
            } else {
                viewModelShouldRetryButtonBeShownVisibility = View.VISIBLE;
            }
            // isLoading is obtained through the isLoading() method rather than a field, registered
            // under id 7, then inverted. The mask includes bit 0x1 because the icon visibility
            // combines this value with shouldShowIcon.
            if ((dirtyFlags & 0x381L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    } else {
                        viewModelIsLoading = null;
                    }
                    updateRegistration(7, viewModelIsLoading);

                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGetValue = viewModelIsLoading.get();
                    } else {
                        viewModelIsLoadingGetValue = false;
                    }
                    // read !viewModel.isLoading.get()
                    viewModelIsLoadingInverse = !viewModelIsLoadingGetValue;
                // Bit 0x200000 marks that isLoading is false. Only then is shouldShowIcon read
                // below, since the icon expression stops at a true isLoading.
                if((dirtyFlags & 0x381L) != 0) {
                    if(viewModelIsLoadingInverse) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                viewModelIsLoading = null;
                viewModelIsLoadingGetValue = false;
                viewModelIsLoadingInverse = false;
            }
        } else {
            viewModelHolidaysText = null;
            viewModelProgressGetValue = 0;
            viewModelShouldShowHolidayLoadingInverse = false;
            viewModelShouldRetryButtonBeShownVisibility = View.VISIBLE;
            viewModelShouldShowHolidayLoadingVisibility = View.VISIBLE;
            viewModelProgressMaxGetValue = 0;
            viewModelIsLoading = null;
            viewModelIsLoadingGetValue = false;
            viewModelIsLoadingInverse = false;
        }
        boolean viewModelShouldShowIconGetValue;
        // Example: after a shouldShowIcon change alone, dirtyFlags is 0x1. Mask 0x381 matches,
        // isLoading reads false, 0x200000 is added, and this block reads shouldShowIcon. If
        // isLoading were true, shouldShowIcon would be neither read nor re-registered in this
        // pass.
        if ((dirtyFlags & 0x200000L) != 0) {
                ObservableBoolean viewModelShouldShowIcon;
                if (viewModel != null) {
                    // read viewModel.shouldShowIcon
                    viewModelShouldShowIcon = viewModel.shouldShowIcon;
                } else {
                    viewModelShouldShowIcon = null;
                }
                updateRegistration(0, viewModelShouldShowIcon);

                if (viewModelShouldShowIcon != null) {
                    // read viewModel.shouldShowIcon.get()
                    viewModelShouldShowIconGetValue = viewModelShouldShowIcon.get();
                } else {
                    viewModelShouldShowIconGetValue = false;
                }
        } else {
            viewModelShouldShowIconGetValue = false;
        }
        // No else branch is needed here. When the view model is null, viewModelIsLoading and its
        // value already hold null and false from the branches above.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateRegistration(7, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGetValue = viewModelIsLoading.get();
                }
        }
        boolean viewModelShouldShowHolidayLoadingInverseAndIsLoading;
        if ((dirtyFlags & 0x3c4L) != 0) {
            // read !viewModel.shouldShowHolidayLoading.get() ? viewModel.isLoading.get() : false
            viewModelShouldShowHolidayLoadingInverseAndIsLoading = viewModelShouldShowHolidayLoadingInverse ? viewModelIsLoadingGetValue : false;
            if((dirtyFlags & 0x3c4L) != 0) {
                if(viewModelShouldShowHolidayLoadingInverseAndIsLoading) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        } else {
            viewModelShouldShowHolidayLoadingInverseAndIsLoading = false;
        }
        int viewModelIconVisibility;
        if ((dirtyFlags & 0x381L) != 0) {
            // read !viewModel.isLoading.get() ? viewModel.shouldShowIcon.get() : false
            boolean viewModelIconShown = viewModelIsLoadingInverse ? viewModelShouldShowIconGetValue : false;
            if((dirtyFlags & 0x381L) != 0) {
                if(viewModelIconShown) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if (!viewModelIconShown) {
                viewModelIconVisibility = View.GONE;
            } else {
                viewModelIconVisibility = View.VISIBLE;
            }
        } else {
            viewModelIconVisibility = View.VISIBLE;
        }
        boolean viewModelShouldShowProgressGetValue;
        // shouldShowProgress is read and registered under id 6 only when the combined loading
        // result above was true. Otherwise it counts as false.
        if ((dirtyFlags & 0x20000L) != 0) {
                ObservableBoolean viewModelShouldShowProgress;
                if (viewModel != null) {
                    // read viewModel.shouldShowProgress
                    viewModelShouldShowProgress = viewModel.shouldShowProgress;
                } else {
                    viewModelShouldShowProgress = null;
                }
                updateRegistration(6, viewModelShouldShowProgress);

                if (viewModelShouldShowProgress != null) {
                    // read viewModel.shouldShowProgress.get()
                    viewModelShouldShowProgressGetValue = viewModelShouldShowProgress.get();
                } else {
                    viewModelShouldShowProgressGetValue = false;
                }
        } else {
            viewModelShouldShowProgressGetValue = false;
        }
        int viewModelProgressVisibility;
        if ((dirtyFlags & 0x3c4L) != 0) {
            // Example: shouldShowHolidayLoading false, isLoading true and shouldShowProgress true
            // give VISIBLE. A true shouldShowHolidayLoading hides the bar without reading
            // shouldShowProgress.
            boolean viewModelProgressShown = viewModelShouldShowHolidayLoadingInverseAndIsLoading ? viewModelShouldShowProgressGetValue : false;
            if((dirtyFlags & 0x3c4L) != 0) {
                if(viewModelProgressShown) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if (!viewModelProgressShown) {
                viewModelProgressVisibility = View.GONE;
            } else {
                viewModelProgressVisibility = View.VISIBLE;
            }
        } else {
            viewModelProgressVisibility = View.VISIBLE;
        }
        // Each view write reuses the mask that produced its value. A view is touched only when one
        // of its inputs, the view model, or a full invalidation is dirty.
        if ((dirtyFlags & 0x304L) != 0) {
            this.divider.setVisibility(viewModelShouldShowHolidayLoadingVisibility);
            this.recyclerView.setVisibility(viewModelShouldShowHolidayLoadingVisibility);
            this.spinnerYear.setVisibility(viewModelShouldShowHolidayLoadingVisibility);
        }
        if ((dirtyFlags & 0x381L) != 0) {
            this.iconTextView.setVisibility(viewModelIconVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.dividerView.setVisibility(viewModelShouldRetryButtonBeShownVisibility);
            this.spinnerMonth.setVisibility(viewModelShouldRetryButtonBeShownVisibility);
        }
        // setMax runs before setProgress. When both change in one pass, the new progress is
        // clamped against the new max rather than the old one.
        if ((dirtyFlags & 0x310L) != 0) {
            this.progressBar.setMax(viewModelProgressMaxGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.progressBar.setProgress(viewModelProgressGetValue);
        }
        if ((dirtyFlags & 0x3c4L) != 0) {
            this.progressBar.setVisibility(viewModelProgressVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // Passes the list, or null when the view model is missing, to
            // BindingAdapters.addItems. This runs on a list change, a view model change or a full
            // invalidation.
            BindingAdapters.addItems(this.recyclerView, viewModelHolidaysText);
        }
    }
}
