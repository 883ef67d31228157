/*
 * Binds a ChipItemViewModel to a layout made of a RelativeLayout root and one Chip, and the only
 * thing it applies to a view is the chip's click listener. invalidateAll sets bit 0x2, and
 * executeBindings attaches the listener when that bit is in its snapshot. setVariable stores the
 * model under bit 0x1.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.velrobex.thailandcalendar.R;

import app.ui.chip.ChipItemViewModel;
import ui.base.BaseViewModel;

public final class ChipBinding extends ChipBindingBase 
    implements listeners.PositionClickListener.PositionCallback {

    // bit mask of the bindings that still have to be evaluated
    public long mDirtyFlags = -1L;
    public final Chip chip;
    public final listeners.PositionClickListener clickHandler;

    public ChipBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root layout passed to the base, 1 is the chip.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0]);
        this.rootView.setTag(null);
        this.chip = (Chip) bindings[1];
        this.chip.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Given this class as its PositionCallback and attached to the chip in executeBindings.
        clickHandler = new listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onPositionClicked(int sourceId) {
        ChipItemViewModel viewModel = mViewModel;
        boolean hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
            throw null;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x2, the only bit executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only variable id 1 is accepted; the model is stored and bit 0x1 set before a rebind is
     * requested, and other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            this.mViewModel = (ChipItemViewModel) (Object) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.chip.setOnClickListener(clickHandler);
        }
    }

    /**
     * No observable is registered in this class, so no field change marks a bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
