/*
 * Data binding for the almanac layout that only exposes its toolbar, view pager and banner slot as
 * fields. It has no variables and no observed fields, so every binding method is a no-op and
 * nothing is ever rebound.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.velrobex.thailandcalendar.R;

/**
 * Binds activity_almanac: the toolbar, the pager of days and the banner slot. The screen drives
 * all three itself, so no variable is bound.
 */
public class ActivityAlmanacBinding extends ViewDataBinding {

    /**
     * Slot 0 is left unmapped; the other three ids fill slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.frame_layout_adview, 3);
    }

    public final Toolbar toolbar;
    public final ViewPager viewPager;
    public final FrameLayout frameLayoutAdview;

    public ActivityAlmanacBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-slot array from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityAlmanacBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is ever registered, so onFieldChange is never reached.
        super(bindingComponent, root, 0);
        toolbar = (Toolbar) bindings[1];
        viewPager = (ViewPager) bindings[2];
        frameLayoutAdview = (FrameLayout) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so callers setting a view model here get false and nothing
        // is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings has no work to do.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
