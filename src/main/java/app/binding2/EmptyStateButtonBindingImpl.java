/*
 * Binds a button-based empty-state layout to a FooterView, so that clicking the button runs the
 * footer's action listener. A new model sets bit 1 and requests a rebind. A full invalidation sets
 * bit 2, which makes executeBindings attach the click listener. onClick reads the current model at
 * click time, so replacing the model needs no rebinding of the button.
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

import ui.base.BaseViewModel;

import footer.FooterView;

public final class EmptyStateButtonBindingImpl extends ButtonLayoutBinding implements ClickCallback.Listener {
    /**
     * Gives the icon slot 2 and the message slot 3 in the mapped array; the root layout and button
     * fill slots 0 and 1 from layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickCallback clickListener;
    public long dirtyFlags;

    public EmptyStateButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: root layout 0, button 1, icon 2 and message 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EmptyStateButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (LinearLayout) bindings[0]);
        IconTextView emptyIcon = (IconTextView) bindings[2];
        TextView messageView = (TextView) bindings[3];
        // invalidateAll below replaces this all-set value with 2.
        dirtyFlags = -1L;
        button.setTag((Object) null);
        layout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Button clicks pass through this callback into onClick.
        clickListener = new ClickCallback(this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that executeBindings acts on, by attaching the click listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Variable id 1 goes to setModel; any other id returns false.
            setModel((FooterView) (Object) variable);
        } else {
            variableSet = false;
        }

        return variableSet;

    }

    @Override
    public final void setModel(FooterView footerView) {
        model = footerView;
        synchronized(this) {
            // Bit 1 records the model change, and the binding pass then leaves the listener in
            // place.
            dirtyFlags |= 1L;
        }

        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared atomically, so concurrent changes wait for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Because only bit 2 is checked, the listener is attached on construction and after each
        // later invalidateAll.
        if ((dirtyFlags & 2L) != 0L) {
            button.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        FooterView model = this.model;
        // A click before any model has been set is ignored.
        if (model != null) {
            model.buttonListener.onAction();
        }
    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imageViewEmpty, 2);
        viewsWithIds.put(R.id.tv_message, 3);
        sViewsWithIds = viewsWithIds;
    }
}
