/*
 * Connects the discovery list layout to a DiscoveryListItemViewModel. Binding a model sets the
 * dirty flag and schedules a rebind. Each rebind registers the model's observable item list at
 * local field 0 and passes it to the RecyclerView's adapter. A later change in that list arrives
 * through onFieldChange, which sets the flag; returning true there makes the base class schedule
 * the next rebind. The dirty flag is the only state shared between these methods, and
 * hasPendingBindings reports it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified;
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemViewModel;

import adapter.DiscoverySimplifiedAdapter;
import app.databinding.DiscoveryListItemBinding;
import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * fragment_discovery_list_item: the list shows the view model's items, and follows each change of them. The sort
 * icon is a plain TextView (Iconify's widget needs the old support library), so iconView stays null.
 */
public class FragmentDiscoveryListItemBinding extends DiscoveryListItemBinding {

    /**
     * Maps view ids to the slots that mapBindings fills: the two spinners go to 2 and 3 and the
     * list to 4, the slots the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.spinner_first, 2);
        sViewsWithIds.put(R.id.spinner_second, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    /**
     * Starts true, so hasPendingBindings reports work before the first rebind has run.
     */
    private boolean dirty = true;

    public FragmentDiscoveryListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the highest index, 4, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentDiscoveryListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[0], (IconTextView) null, (RecyclerView) bindings[4],
                (MaterialSpinner) bindings[2], (MaterialSpinner) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; any other id returns false, so the caller learns that
        // this layout has no such variable.
        if (variableId != 1) {
            return false;
        }
        // The cast throws ClassCastException if another type is passed for id 1.
        viewModel = (DiscoveryListItemViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model's item list.
        if (localFieldId == 0) {
            dirty = true;
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // With no view model, null is registered below, which drops the listener on any earlier
        // list, so a replaced model stops triggering rebinds.
        ObservableList<DiscoverySimplified> items = viewModel != null ? viewModel.getItems() : null;
        updateRegistration(0, items);
        // The list is pushed only when the RecyclerView's adapter is a DiscoverySimplifiedAdapter;
        // with no adapter or another type, the items are registered but not handed over.
        if (items != null && recyclerView.getAdapter() instanceof DiscoverySimplifiedAdapter) {
            ((DiscoverySimplifiedAdapter) recyclerView.getAdapter()).updateItems(items);
        }
    }
}
