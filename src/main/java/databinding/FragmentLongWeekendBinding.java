/*
 * Keeps direct references to the layout's content column and compose view, located by id through
 * mapBindings. It binds no variables or observables, so every rebind hook does nothing and no
 * rebind is ever pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrobex.thailandcalendar.R;

/** Binds fragment_long_weekend: the compose view that shows a year's long weekends and its column. */
public class FragmentLongWeekendBinding extends ViewDataBinding {

    /**
     * The content column goes to slot 1 and the compose view to slot 2; the array size of 3 in the
     * constructor covers index 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linear_layout_content, 1);
        sViewsWithIds.put(R.id.compose_view, 2);
    }

    public final LinearLayout linearLayoutContent;
    public final ComposeView composeView;

    public FragmentLongWeekendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentLongWeekendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields means nothing is ever registered, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0);
        linearLayoutContent = (LinearLayout) bindings[1];
        composeView = (ComposeView) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so every id returns false.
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
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
