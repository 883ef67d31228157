/*
 * Hand-built data binding for the airport search layout: views are mapped by id into a 7-slot
 * array and passed to the base binding. setVariable stores the view model, and executeBindings
 * watches its airport list and pushes the current list into the adapter already on the recycler
 * view. A change to that list marks the binding dirty and so leads to another executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport;
import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchViewModel;

import airportlist.AirportAdapter;
import app.databinding.AirportSearchBinding;

/**
 * activity_airport_search: the list shows the view model's airports, and follows each change of them. The card's
 * icon is a plain TextView (Iconify's widget needs the old support library), so iconTextView stays null.
 */
public class ActivityAirportSearchBinding extends AirportSearchBinding {

    /**
     * Slot 4 is left unmapped, matching the null icon view passed to the base class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.frame_layout_adview, 6);
    }

    private boolean dirty = true;

    public ActivityAirportSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityAirportSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[3], (FrameLayout) bindings[6], (IconTextView) null,
                (RecyclerView) bindings[5], (SearchView) bindings[2], (Toolbar) bindings[1]);
        // The root's plain tag is cleared before the binding registers itself on the root.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable 1 is accepted, and a null view model may be set this way.
        if (variableId != 1) {
            return false;
        }
        mViewModel = (AirportSearchViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model's airport list.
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
        ObservableList<Airport> airports = mViewModel != null ? mViewModel.getAirports() : null;
        // Registering null drops the watch on any earlier list.
        updateRegistration(0, airports);
        // Nothing is pushed when no AirportAdapter is attached yet or the list is null; the next
        // rebind after an adapter is set fills it.
        if (airports != null && recyclerView.getAdapter() instanceof AirportAdapter) {
            ((AirportAdapter) recyclerView.getAdapter()).updateItems(airports);
        }
    }
}
