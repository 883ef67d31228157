/*
 * Binds a zone picker layout's list to the view model's zone names. setVariable stores the view
 * model and sets bit 2, a change to the registered list sets bit 1, and invalidateAll sets bit 4.
 * executeBindings hands the current list to BindingAdapters.addStringItems whenever any of these
 * bits is set. The toolbar and the other located views are only passed to the base class and never
 * written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.base.BaseViewModel;
import app.binding.BindingAdapters;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionAdditionalInfoZonePickerViewModel;

public final class ZonePickerBinding extends RegionZonePickerBindingBase {

    /**
     * Puts the views with these three layout ids at slots 2 to 4 of the 5-slot bindings array. All
     * three are handed to the base constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.linear_layout_bottom_portion, 3);
        VIEW_IDS.put(R.id.frame_layout_adview, 4);
    }

    // views
    public final FrameLayout rootFrame;

    // binding
    public long pendingFlags = -1L;

    public ZonePickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    private ZonePickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[4], (RecyclerView) bindings[1], (Toolbar) bindings[2]);
        
        this.rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        recyclerView.setTag(null);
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
            // 4 is the one bit that neither the view model nor the list sets. Mask 0x7 covers it,
            // so a full invalidation refills the list.
            pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int position) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelZoneItems((androidx.databinding.ObservableList) object, position);
        }
        
        return false;
    }
    private boolean onChangeViewModelZoneItems(androidx.databinding.ObservableList zoneItems, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                // Any change to the list's contents arrives with field id 0 and sets bit 1, which
                // re-adds the items on the next pass.
                pendingFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
         if (1 == variableId) {
            mViewModel = (RegionAdditionalInfoZonePickerViewModel) variable;
                    synchronized (this) {
                        pendingFlags |= 2;
                    }
                    // Notifies this binding's observers for property id 1 only, the id setVariable
                    // accepts.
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
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        
        RegionAdditionalInfoZonePickerViewModel viewModel = this.mViewModel;
        // Starts as null, so a null view model passes null both to updateRegistration, which drops
        // the old list listener, and to addStringItems.
        androidx.databinding.ObservableList viewModelZoneItems = null;
    
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.zoneItems
                        viewModelZoneItems = viewModel.getZoneNames();
                    }
                    updateRegistration(0, viewModelZoneItems);
        }
        // Both tests use 0x7, so any set bit both re-registers the list and re-adds its items.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.addStringItems(this.recyclerView, viewModelZoneItems);
        }
    }
}
