/*
 * Binds the discovery search screen: it finds the toolbar and results list by id and keeps the
 * DiscoverySearchViewModel it is given. The layout has no binding expressions, so invalidation and
 * execution are no-ops.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchViewModel;

/** activity_discovery_search: the results come to the list from the screen, so nothing is bound. */
public class DiscoverySearchBindingImpl extends DiscoverySearchBinding {

    /**
     * Gives each view id its slot in the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public DiscoverySearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the toolbar goes in slot 1 and the list in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DiscoverySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[1], (RecyclerView) bindings[2]);
        // Clears the root's layout tag, then setRootTag records this binding on the root view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 1 and casts the value to DiscoverySearchViewModel; a value of another
        // type throws ClassCastException.
        if (variableId != 1) {
            return false;
        }
        viewModel = (DiscoverySearchViewModel) variable;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * With no expressions, nothing is ever pending, so executeBindings has no work.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
