/*
 * Binds an ExhibitionListViewModel to a RelativeLayout screen holding two spinners, a recycler
 * list, an icon and a progress bar, switching each between VISIBLE and GONE from one of the
 * model's ObservableBoolean fields. Five booleans and the dataSource list are registered in slots
 * 0 to 5, and a change to one marks bits 0x1 to 0x20 through onFieldChange. setVariable marks 0x40
 * for a new model and invalidateAll sets 0x80. executeBindings takes and clears the mask under the
 * object lock, recomputes the values whose masks match and applies just those visibilities.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionListViewModel;

import app.exhibition.ExhibitionAdapter;
import fr.ganfra.materialspinner.MaterialSpinner;
import ui.base.BaseViewModel;

public final class ExhibitionListBinding extends ExhibitionListBindingBase  {

    /**
     * Views that have ids but no bound values get fixed slots 6, 7 and 8, so mapBindings can place
     * them in the array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_spinners, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.divider_top, 8);
    }

    // bit mask of the bindings that still have to be evaluated
    public long mDirtyFlags = -1L;

    public ExhibitionListBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root, 1 to 5 the bound views, and 6 to 8 the id-only views listed
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ExhibitionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the two dividers from slots 7 and 8, and the icon, progress bar, list
        // and two spinners from slots 4, 5, 3, 1 and 2.
        super(bindingComponent, root,
            (View) bindings[7],
            (View) bindings[8],
            (IconTextView) bindings[4],
            (ProgressBar) bindings[5],
            (RecyclerView) bindings[3],
            (MaterialSpinner) bindings[1],
            (MaterialSpinner) bindings[2]);
        LinearLayout linearLayoutSpinners = (LinearLayout) bindings[6];
        // Tags on the bound views and the root layout are cleared once mapping is done.
        this.iconTextView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.spinnerMonth.setTag(null);
        this.spinnerYear.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x80, which every refresh mask in executeBindings (0xc1 to 0xe0) contains, so one
     * pass recomputes all five visibilities and re-registers all six observables.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Slots follow the updateRegistration calls: 0 setTitleVisible, 1 setProvinceVisible, 2
     * setCalendarTypeVisible, 3 dataSource, 4 setToShow, 5 setLoading; any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSetTitleVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSetProvinceVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSetCalendarTypeVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSetDataSource((androidx.databinding.ObservableList) object, fieldId);
            case 4 :
                return onChangeViewModelSetToShow((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelSetLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Like the handlers below, it reacts only to fieldId 0, sets its own bit and returns true so a
     * rebind follows.
     */
    private boolean onChangeViewModelSetTitleVisible(ObservableBoolean ViewModelSetTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetProvinceVisible(ObservableBoolean ViewModelSetProvinceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetCalendarTypeVisible(ObservableBoolean ViewModelSetCalendarTypeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetDataSource(androidx.databinding.ObservableList ViewModelSetDataSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetToShow(ObservableBoolean ViewModelSetToShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetLoading(ObservableBoolean ViewModelSetLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1 is stored as the view model and marks 0x40, which every mask contains, so all
     * observables are re-registered against the new model; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            this.mViewModel = (ExhibitionListViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Snapshot and clear happen in one lock, so a flag set while views are updated starts a new
     * pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every branch of this pass uses the same model.
        ExhibitionListViewModel viewModel = mViewModel;
        int setTitleVisibleVisibility = 0;
        int setProvinceVisibleVisibility = 0;
        int setCalendarTypeVisibleVisibility = 0;
        int setToShowVisibility = 0;
        int setLoadingVisibility = 0;

        // 0xff spans bits 0x1 to 0x80, so an empty snapshot skips every read.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 combines the title bit 0x1 with the model bit 0x40 and the full-refresh bit
            // 0x80, so a change to any of them recomputes this value.
            if ((dirtyFlags & 0xc1L) != 0) {
                    ObservableBoolean viewModelSetTitleVisible = null;
                    boolean titleVisible = false;
                    if (viewModel != null) {
                        // read viewModel.setTitleVisible
                        viewModelSetTitleVisible = viewModel.setTitleVisible;
                    }
                    // Registering slot 0 on the current observable, or clearing it when the model
                    // or the field is null, keeps later changes flowing through onFieldChange.
                    updateRegistration(0, viewModelSetTitleVisible);

                    if (viewModelSetTitleVisible != null) {
                        // read viewModel.setTitleVisible.get()
                        titleVisible = viewModelSetTitleVisible.get();
                    }
                    if ((dirtyFlags & 0xc1L) != 0) {
                        dirtyFlags |= titleVisible ? 0x200L : 0x100L;
                    }
                    // A missing model or field reads as false and gives GONE; true gives VISIBLE.
                    setTitleVisibleVisibility = titleVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableBoolean viewModelSetProvinceVisible = null;
                    boolean provinceVisible = false;
                    if (viewModel != null) {
                        // read viewModel.setProvinceVisible
                        viewModelSetProvinceVisible = viewModel.setProvinceVisible;
                    }
                    updateRegistration(1, viewModelSetProvinceVisible);

                    if (viewModelSetProvinceVisible != null) {
                        // read viewModel.setProvinceVisible.get()
                        provinceVisible = viewModelSetProvinceVisible.get();
                    }
                    if ((dirtyFlags & 0xc2L) != 0) {
                        dirtyFlags |= provinceVisible ? 0x800L : 0x400L;
                    }
                    setProvinceVisibleVisibility = provinceVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    ObservableBoolean viewModelSetCalendarTypeVisible = null;
                    boolean calendarTypeVisible = false;
                    if (viewModel != null) {
                        // read viewModel.setCalendarTypeVisible
                        viewModelSetCalendarTypeVisible = viewModel.setCalendarTypeVisible;
                    }
                    updateRegistration(2, viewModelSetCalendarTypeVisible);

                    if (viewModelSetCalendarTypeVisible != null) {
                        // read viewModel.setCalendarTypeVisible.get()
                        calendarTypeVisible = viewModelSetCalendarTypeVisible.get();
                    }
                    if ((dirtyFlags & 0xc4L) != 0) {
                        dirtyFlags |= calendarTypeVisible ? 0x20000L : 0x10000L;
                    }
                    setCalendarTypeVisibleVisibility = calendarTypeVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    androidx.databinding.ObservableList viewModelSetDataSource = null;
                    if (viewModel != null) {
                        // read viewModel.dataSource
                        viewModelSetDataSource = viewModel.dataSource;
                    }
                    // The dataSource list is only observed here, and its changes mark bit 0x8
                    // through slot 3.
                    updateRegistration(3, viewModelSetDataSource);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    ObservableBoolean viewModelSetToShow = null;
                    boolean toShow = false;
                    if (viewModel != null) {
                        // read viewModel.setToShow
                        viewModelSetToShow = viewModel.setToShow;
                    }
                    updateRegistration(4, viewModelSetToShow);

                    if (viewModelSetToShow != null) {
                        // read viewModel.setToShow.get()
                        toShow = viewModelSetToShow.get();
                    }
                    if ((dirtyFlags & 0xd0L) != 0) {
                        dirtyFlags |= toShow ? 0x2000L : 0x1000L;
                    }
                    setToShowVisibility = toShow ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    ObservableBoolean viewModelSetLoading = null;
                    boolean loading = false;
                    if (viewModel != null) {
                        // read viewModel.setLoading
                        viewModelSetLoading = viewModel.setLoading;
                    }
                    updateRegistration(5, viewModelSetLoading);

                    if (viewModelSetLoading != null) {
                        // read viewModel.setLoading.get()
                        loading = viewModelSetLoading.get();
                    }
                    if ((dirtyFlags & 0xe0L) != 0) {
                        dirtyFlags |= loading ? 0x8000L : 0x4000L;
                    }
                    setLoadingVisibility = loading ? View.VISIBLE : View.GONE;
            }
        }
        // Each visibility is applied only when its own mask matches; for example, setLoading
        // turning true sets 0x20, only 0xe0 matches, and the icon view becomes VISIBLE while the
        // other views stay untouched.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.iconTextView.setVisibility(setLoadingVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The progress bar follows setToShow, not setLoading.
            this.progressBar.setVisibility(setToShowVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0 && (ExhibitionAdapter) this.recyclerView.getAdapter() != null) {
            throw null;
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The list's visibility comes from setCalendarTypeVisible.
            this.recyclerView.setVisibility(setCalendarTypeVisibleVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The month spinner follows setTitleVisible, and the year spinner below follows
            // setProvinceVisible.
            this.spinnerMonth.setVisibility(setTitleVisibleVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.spinnerYear.setVisibility(setProvinceVisibleVisibility);
        }
    }

}
