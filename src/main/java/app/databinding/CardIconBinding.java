/*
 * Concrete binding for a list item card whose inner LinearLayout gets a PositionClickListener that
 * wraps this binding as its callback. Setting the ActionHolder view model or invalidating sets
 * bits in dirtyFlags and requests a rebind. executeBindings then reads and clears those bits under
 * the lock and attaches the click listener only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;

import app.festive.ActionHolder;
import listeners.PositionClickListener;
import ui.base.BaseViewModel;

public final class CardIconBinding extends ListItemBinding implements PositionClickListener.PositionCallback {
    /**
     * Maps layout view IDs to slots 2 and 3 of the array that mapBindings returns; slots 0 and 1
     * are found by binding tag instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final PositionClickListener clickCallback;
    public final LinearLayout mboundView1;
    // Bit 1: view model changed, bit 2: full rebind.
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.card_view_start_notes_screen, 2);
        sViewsWithIds.put(R.id.icon_text_view_start_notes_screen, 3);
    }

    public CardIconBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.dirtyFlags = -1L;
        // Four slots: the root layout, the tagged inner LinearLayout, and the ID-mapped card and
        // icon views.
        Object[] bindings = mapBindings(component, root, 4, null, sViewsWithIds);
        CardView cardView = (CardView) bindings[2];
        IconTextView iconTextView = (IconTextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering the binding as the root's tag lets DataBindingUtil find it from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        this.clickCallback = new PositionClickListener(this, 1);
        // Replaces the initial -1 with just the full-rebind bit, so the first executeBindings
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public final void onPositionClicked(int position) {
        ActionHolder viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getClass();
            throw null;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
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
            setViewModel((ActionHolder) (Object) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(ActionHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is set here, but executeBindings acts only on bit 2, so a new view model by
            // itself changes no view.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlagsLocal;
        // Reading and clearing under the lock means a flag set concurrently is kept for the next
        // pass rather than lost.
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlagsLocal & 2) != 0) {
            this.mboundView1.setOnClickListener(this.clickCallback);
        }
    }
}
