/*
 * Binds an empty-state layout made of a root layout, a button, an icon and a message. A button
 * click forwards to the FooterView's action listener. The model arrives through setVariable and is
 * kept in the inherited viewModel field. It is read only when a click happens, so binding passes
 * do nothing beyond attaching the click listener. dirtyFlags is shared between setVariable,
 * invalidateAll and executeBindings under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;

import app.databinding.ContentBaseBinding;

import ui.base.BaseViewModel;

import footer.FooterView;

public final class EmptyStateAltBindingImpl extends ContentBaseBinding implements ClickCallback.Listener {
    /**
     * Gives the icon slot 2 and the message slot 3 in the mapped bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickCallback clickListener;
    public long dirtyFlags;

    public EmptyStateAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: 0 is the root layout, 1 the button, 2 the icon and 3 the message.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EmptyStateAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button and root layout fill the two inherited view fields, which are read back
        // through the iconView and labelView names.
        super(bindingComponent, root, (Button) bindings[1], (LinearLayout) bindings[0]);
        IconTextView emptyIcon = (IconTextView) bindings[2];
        TextView messageView = (TextView) bindings[3];
        this.dirtyFlags = -1L;
        ((Button) this.iconView).setTag((Object)null);
        ((LinearLayout) this.labelView).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // Button clicks are routed through this callback into onClick below.
        this.clickListener = new ClickCallback(this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {

        synchronized(this) {
            // Bit 2 means the click listener must be attached; bit 1 is set when a new model
            // arrives.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (1 == variableId) {
            // Only variable id 1 is accepted; the model is stored here directly rather than
            // through a setter, and every other id returns false.
            viewModel = (FooterView) (Object) variable;

            synchronized (this) {
                // Bit 1 requests a rebind, but executeBindings only acts on bit 2, because the
                // model is read at click time instead.
                dirtyFlags |= 1L;
            }
            notifyChange();
            requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during the pass set
            // fresh bits for the next one.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // For example, after construction the flags are 2, so the listener is attached; a later
        // model change sets only 1 and leaves it as it is.
        if ((localDirtyFlags & 2) != 0) {
            ((Button) iconView).setOnClickListener(clickListener);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int _internalCallbackOtherEvent1) {
        // The model is fetched at click time, so a click always uses the most recently set model.
        FooterView model = (FooterView) this.viewModel;
        // model != null
        boolean modelJavaLangObjectNull;


        modelJavaLangObjectNull = (model != null);
        // A click before any model has been set does nothing.
        if (modelJavaLangObjectNull) {
            model.buttonListener.onAction();
        }
    }

    static {
        // Slots 0 and 1 come from layout tags, while these two views are found by id.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imageViewEmpty, 2);
        viewsWithIds.put(R.id.tv_message, 3);
        sViewsWithIds = viewsWithIds;
    }
}
