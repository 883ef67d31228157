/*
 * Keeps a region picker screen's title and list in step with its view model. The public
 * constructor maps the layout's four views with ids into slots 1 to 4, then marks the binding
 * dirty and requests a rebind. setVariable stores the view model under variable 1. A new view
 * model, or a change to either observable registered in executeBindings, sets the dirty flag so a
 * later pass rebinds. executeBindings copies the title into its text view, hiding it when null or
 * empty, and hands a copy of the names to the list's adapter when that adapter is a
 * StringListAdapter.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.stringlist.StringListAdapter;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerViewModel;

import java.util.ArrayList;

/**
 * Binds activity_region_additional_info_region_picker to its view model: the names listed (regions
 * or a region's zones) go into the list's adapter, and the title shows above them when set.
 */
public class ActivityRegionAdditionalInfoRegionPickerBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 has no entry here,
     * so the constructor reads slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.frame_layout_adview, 3);
        sViewsWithIds.put(R.id.text_view_title, 4);
    }

    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final FrameLayout adViewLayout;
    public final TextView titleView;
    public RegionAdditionalInfoRegionPickerViewModel viewModel;
    private boolean dirty = true;

    public ActivityRegionAdditionalInfoRegionPickerBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: indexes 0 through 4, matching the largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityRegionAdditionalInfoRegionPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of local observable fields, matching registration ids 0 and 1 used in
        // executeBindings.
        super(bindingComponent, root, 2);
        toolbar = (Toolbar) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
        adViewLayout = (FrameLayout) bindings[3];
        titleView = (TextView) bindings[4];
        // Clears the root's tag before setRootTag stores this binding there.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; any other id returns false and leaves the view model
        // unchanged.
        if (variableId != 1) {
            return false;
        }
        viewModel = (RegionAdditionalInfoRegionPickerViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to either registered observable, whatever its field id, marks the whole binding
        // dirty and returns true to ask for a rebind.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the view model is read, so a change that arrives during this
        // pass sets it again and causes another pass.
        synchronized (this) {
            dirty = false;
        }
        RegionAdditionalInfoRegionPickerViewModel vm = viewModel;
        // With no view model nothing is bound, and the views keep whatever they last showed.
        if (vm == null) {
            return;
        }
        // Registering on every pass moves the listeners onto the current view model's observables
        // after the view model is replaced.
        updateRegistration(0, vm.getRegionNames());
        updateRegistration(1, (Observable) vm.getTitle());
        String title = vm.getTitle().get();
        titleView.setText(title);
        // For example, a null or "" title hides the text view with GONE, so it takes no space,
        // while "Zones" shows it.
        titleView.setVisibility(title != null && !title.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The adapter gets a copy of the names, so later changes to the view model's list reach it
        // only through the next rebind. An adapter of any other type, or none, is left untouched.
        if (adapter instanceof StringListAdapter) {
            ((StringListAdapter) adapter).items = new ArrayList<>(vm.getRegionNames());
            adapter.notifyDataSetChanged();
        }
    }
}
