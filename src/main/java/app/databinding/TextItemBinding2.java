/*
 * Binds a MonthLabelHolder's observable label to one TextView. setItem and onFieldChange set dirty
 * bits and request a rebind. executeBindings clears the bits and, for any set bit, re-reads the
 * label, moves the single observer registration to it and sets the text.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import calendar2.MonthLabelHolder;
import com.velrobex.thailandcalendar.R;

public final class TextItemBinding2 extends SingleTextBindingBase2 {
    /**
     * Bits: 1 the month label changed, 2 a new item, 4 the first full pass. The flags start at -1
     * until invalidateAll narrows them to 4.
     */
    public long mDirtyFlags = -1;

    public TextItemBinding2(DataBindingComponent component, View root) {
        // Two slots, both found by tag: the root RelativeLayout at 0 and the text view at 1.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    // The views are looked up once and handed on through this constructor
    private TextItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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
        if (1 == variableId) {
            setItem((MonthLabelHolder) (Object) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(MonthLabelHolder Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // notifyChange announces every property of this binding as changed, not only id 1.
        notifyChange();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, and it holds the current item's label.
        if (localFieldId != 0) {
            return false;
        }
        ObservableField monthLabel = (ObservableField) object;
        // Only field id 0, a whole-value change, sets bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        String textViewGet;
        long dirtyFlags;
        ObservableField<String> monthLabel = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under the lock carries any change made during the pass over to
            // the next pass.
            this.mDirtyFlags = 0;
        }
        MonthLabelHolder item = this.item;
        // Every bit lies within mask 7, so any change reloads the label; for example, a label
        // change alone gives 1, and 1 & 7 is 1.
        if ((dirtyFlags & 7) != 0) {
            if (item != null) {
                monthLabel = item.label;
            }
            // Registering even when monthLabel is null drops the observer left from a previous
            // item.
            updateRegistration(0, monthLabel);
            // A null item or label gives null text, which leaves the view empty.
            textViewGet = monthLabel != null ? monthLabel.get() : null;
        } else {
            textViewGet = null;
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.textView, textViewGet);
        }
    }
}
