/*
 * Binds a single TextView to the text ObservableField of a DataModel. Setting the model, a change
 * in that field or a full invalidation each set a dirty bit and request a rebind. executeBindings
 * takes and clears the bits under the lock, re-registers the listener on the current field and
 * writes its string, or null when the model or field is missing, into the view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.velrobex.thailandcalendar.R;
import app.discovery2.DataModel;
import ui.base.BaseViewModel;

public final class DateBindingImpl extends TextViewBinding {
    /**
     * Bit 1 marks a text change, 2 a new model and 4 a full invalidate; executeBindings treats all
     * three alike.
     */
    public long dirtyFlags;

    public DateBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns two slots, the root RelativeLayout at 0 and the text view at 1; no
        // id map is given because no view is looked up by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    private DateBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        // Stores this binding on the root view under the dataBinding id so it can be found from
        // that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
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
        // Only local field 0, the model's text field, is ever registered, so other ids are
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        ObservableField observableField = (ObservableField) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setViewModel((DataModel) (Object) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setViewModel(DataModel dataModel) {
        this.viewModel = dataModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DataModel dataModel = this.viewModel;
        long viewModelFlags = flags & 7;
        String text = null;
        if (viewModelFlags != 0) {
            // A null model or field leaves text null, and the field registration is cleared until
            // a model supplies one.
            ObservableField observableField = dataModel != null ? dataModel.text : null;
            updateRegistration(0, observableField);
            if (observableField != null) {
                text = (String) observableField.get();
            }
        }
        if (viewModelFlags != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
