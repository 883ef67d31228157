/*
 * Binds the header's single text view to the dateText field of a CalvoRioItemViewModel. A new item
 * or a full invalidation sets a dirty flag under a lock and requests a rebind. The rebind
 * registers dateText at local id 0, so later set() calls on it dirty the binding again, and then
 * writes its value, or null when no item is bound.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.SingleTextBinding;
import calvorio.CalvoRioItemViewModel;

/**
 * Binds item_holiday_header (a month header of the holiday list): the item's dateText (the month
 * name, with the year before it when the list shows years) goes into the header's text view.
 */
public class ItemHolidayHeaderBinding extends SingleTextBinding {

    /**
     * Starts true, so the first pass is reported as pending.
     */
    private boolean dirty = true;

    public ItemHolidayHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemHolidayHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        root.setTag(null);
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(CalvoRioItemViewModel item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        setItem((CalvoRioItemViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value notifications (field id 0) cause a rebind; other property ids are
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            if (!dirty) {
                return;
            }
            dirty = false;
        }
        ObservableField<String> dateText = item == null ? null : item.getDateText();
        // Registering null when there is no item drops the listener on the previous item's field.
        updateRegistration(0, dateText);
        // With no item, the text is set to null, which clears the header.
        TextViewBindingAdapter.setText(textView, dateText == null ? null : dateText.get());
    }
}
