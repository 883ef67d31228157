/*
 * Binds the discovery list screen: it finds the toolbar, tabs, container and pager by id and keeps
 * the DiscoveryListViewModel. It binds no expressions, so every update hook here does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListViewModel;

/** activity_discovery_list: the pages come to the pager from the screen, so nothing is bound. */
public class DiscoveryListBindingImpl extends DiscoveryListBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; the constructor reads the
     * views back from those slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    public DiscoveryListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 5 slots; the views land in slots 1 to 4 as the static table places them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DiscoveryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers must match the static table, or the casts pick the wrong views.
        super(bindingComponent, root, (FrameLayout) bindings[3], (TabLayout) bindings[2], (Toolbar) bindings[1], (ViewPager) bindings[4]);
        // Clears the layout tag on the root; setRootTag then stores this binding on the root so it
        // can be found from the view later.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id but 1 is refused with false. The value is cast, so an object of the wrong type
        // throws ClassCastException.
        if (variableId != 1) {
            return false;
        }
        mViewModel = (DiscoveryListViewModel) variable;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expression reads the view model, so there is nothing to invalidate, nothing pending and
     * nothing to execute.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
