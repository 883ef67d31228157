/*
 * Binds an empty-state layout with a message view but pushes no data into it. Variable and model
 * setters keep nothing, and executeBindings only clears the pending flags. As a result,
 * hasPendingBindings returns false after each pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrobex.thailandcalendar.R;

import ui.base.BaseViewModel;

import footer.FooterView;

public final class EmptyLayoutBindingImpl extends EmptyLayoutBinding {
    /**
     * Maps the message view's id to slot 1, so mapBindings places that view at index 1 of the
     * bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public EmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, with the root layout at 0 and the id-mapped message view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private EmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, (LinearLayout)bindings[0]);
            TextView messageView = (TextView) bindings[1];
            this.dirtyFlags = -1L;
            // Clearing the tag removes the layout marker that the library uses while mapping
            // views.
            this.layout.setTag((Object)null);
            root.setTag(R.id.dataBinding, this);
            this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks a full invalidation and makes hasPendingBindings true until
            // executeBindings runs.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is reported as handled even though nothing is stored; every other id
        // returns false.
        if (1 == variableId) {
            FooterView footerView = (FooterView) (Object) variable;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setModel(FooterView Model) {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a binding pass does here.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds = viewsWithIds;
    }
}
