/*
 * Binds a layout whose RelativeLayout root hosts a ComposeView, with no data-driven views.
 * setVariable only reports whether id 1 was given, and executeBindings only clears the pending
 * bit. The constructor still runs invalidateAll, so one empty pass is scheduled before
 * hasPendingBindings turns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoViewModel;
import ui.base.BaseViewModel;

public final class MoreInfoBinding extends ComposeBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // compose_view fills slot 1 and the root layout fills slot 0, which gives the 2 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.compose_view, 1);
    }

    public MoreInfoBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    // The views are looked up once and handed on through this constructor
    private MoreInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ComposeView) bindings[1]);
        this.mDirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this binding sets, since there is no field handler to set any
            // other.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returning true for id 1 tells the caller the variable was taken; no flag is set and no
        // rebind follows.
        if (1 == variableId) {
            MoreInfoViewModel viewModel = (MoreInfoViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base declares zero observable slots, so there is never a field change to act on.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, and it ends what hasPendingBindings reports.
            this.mDirtyFlags = 0;
        }
    }
}
