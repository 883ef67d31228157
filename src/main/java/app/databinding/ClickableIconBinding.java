/*
 * Concrete binding for a clickable icon row that shows an ItemViewModel's observable title in an
 * IconTextView and forwards clicks to the view model's ItemCallback. Title changes, view model
 * changes and full rebinds each set their own bit in dirtyFlags. executeBindings clears them under
 * the lock, re-subscribes to the current title field and writes its text, and sets the click
 * listener only on a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.discovery.ItemViewModel;
import app.items.ItemEvents.ItemCallback;
import listeners.PositionClickListener;
import ui.base.BaseViewModel;

public final class ClickableIconBinding extends IconBaseBinding implements PositionClickListener.PositionCallback {
    public final PositionClickListener clickCallback;
    public final IconTextView mboundView1;
    // Bit 1: title changed, bit 2: view model changed, bit 4: full rebind.
    public long dirtyFlags;

    public ClickableIconBinding(DataBindingComponent component, View root) {
        super(root, component);
        this.dirtyFlags = -1L;
        // Two tagged slots: index 0 is the root RelativeLayout and index 1 is the icon text view.
        Object[] bindings = mapBindings(component, root, 2, null, null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (IconTextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onPositionClicked(int position) {
        // Either the view model or its callback may be null; in that case the click is ignored.
        ItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ItemCallback callback = viewModel.callback;
            if (callback != null) {
                callback.onItemClick();
            }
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the only registered observable, the view model's title field.
        if (localFieldId != 0) {
            return false;
        }
        ObservableField viewModelTitle = (ObservableField) object;
        // Field id 0 means the whole object changed, which is what ObservableField.set reports;
        // returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ItemViewModel) (Object) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(ItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        String viewModelTitleGet;
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemViewModel viewModel = this.viewModel;
        // Mask 7 covers all three bits, so any change re-reads the title. For example, title.set
        // produces dirtyFlags 1: the text is rewritten and the listener is left as it was.
        if ((dirtyFlagsLocal & 7) != 0) {
            ObservableField viewModelTitle = viewModel != null ? viewModel.title : null;
            // Moves observation of slot 0 to the current view model's title, dropping the old one
            // when the view model is replaced or becomes null.
            updateRegistration(0, viewModelTitle);
            viewModelTitleGet = viewModelTitle != null ? (String) viewModelTitle.get() : null;
        } else {
            viewModelTitleGet = null;
        }
        if ((dirtyFlagsLocal & 4) != 0) {
            this.mboundView1.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlagsLocal & 7) != 0) {
            // When the view model or its title is null, null is passed as the text.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
        }
    }
}
