/*
 * Drives the solar terms screen's list, progress bar and empty message from SolarTermsViewModel.
 * The public constructor maps five views with ids into slots 1 to 5 and requests a first rebind,
 * and setting the view model under variable 1 requests another. Each rebind registers the item
 * list and the loading and empty observables, so a change to any of them marks the binding dirty.
 * executeBindings then sets the progress bar and the empty text each on its own flag and gives the
 * items to the list's adapter when that adapter is a SolarTermsAdapter.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsViewModel;

import listadapter.SolarTermsAdapter;

/**
 * Binds activity_solar_terms to its view model: the loaded terms go into the list's adapter, the
 * progress bar shows while loading and the empty text when the year has no terms.
 */
public class ActivitySolarTermsBinding extends ViewDataBinding {

    /**
     * View id to slot index for mapBindings; the constructor casts slots 1 to 5 to their view
     * types.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.frame_layout_adview, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.text_view_empty, 5);
    }

    public final Toolbar applicationToolbar;
    public final RecyclerView localDateConfigRepositoryRecyclerView;
    public final FrameLayout adViewLayout;
    public final ProgressBar progressBar;
    public final TextView emptyView;
    public SolarTermsViewModel viewModel;
    private boolean dirty = true;

    public ActivitySolarTermsBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots cover indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivitySolarTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one for each observable registered in executeBindings.
        super(bindingComponent, root, 3);
        applicationToolbar = (Toolbar) bindings[1];
        localDateConfigRepositoryRecyclerView = (RecyclerView) bindings[2];
        adViewLayout = (FrameLayout) bindings[3];
        progressBar = (ProgressBar) bindings[4];
        emptyView = (TextView) bindings[5];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        viewModel = (SolarTermsViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Whichever of the three observables changed, the whole binding is redone on the next
        // pass.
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
        // Reset before binding, so that a change arriving mid-pass triggers another pass instead
        // of being missed.
        synchronized (this) {
            dirty = false;
        }
        SolarTermsViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Registration ids 0, 1 and 2 must stay below the count of 3 given to the base
        // constructor.
        updateRegistration(0, vm.getItems());
        updateRegistration(1, vm.isLoading());
        updateRegistration(2, vm.isEmpty());
        // Loading and empty are read separately, so both views are visible at once when both flags
        // are true.
        progressBar.setVisibility(vm.isLoading().get() ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(vm.isEmpty().get() ? View.VISIBLE : View.GONE);
        RecyclerView.Adapter<?> adapter = localDateConfigRepositoryRecyclerView.getAdapter();
        // The list object itself is passed to setItems. An adapter of another type, or no adapter
        // yet, receives nothing until a later rebind finds a SolarTermsAdapter.
        if (adapter instanceof SolarTermsAdapter) {
            ((SolarTermsAdapter) adapter).setItems(vm.getItems());
        }
    }
}
