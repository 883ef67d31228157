/*
 * Binds a single title row to a TextItemViewModel and shows its text field in the base class's
 * titleView. setVariable delegates to setViewModel, which raises bit 0x2 and requests a rebind. A
 * change in the text observable raises 0x1 through onFieldChange. executeBindings takes the bits
 * under a lock and, when any of the three is set, re-reads text, moves the registration to the
 * current observable and sets the title.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.velrobex.thailandcalendar.R;
import textitem.TextItemViewModel;
import ui.base.BaseViewModel;

public final class TitleItemBinding extends TitleBaseBinding {

    public long dirtyFlags = -1L;


    public TitleItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots and no id map: 0 is the RelativeLayout root and 1 is the title TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);

        ((RelativeLayout) bindings[0]).setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit. Like the other two bits, it falls in the 0x7 mask that
            // executeBindings checks.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelText(ObservableField<String> viewModelText, int fieldId) {
        // Only fieldId 0 counts. Other ids return false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the view model. Other ids return false, and a wrong type fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((TextItemViewModel) (Object) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(TextItemViewModel viewModel) {
        // The field is assigned before the bit is raised, so the pass this triggers reads the new
        // view model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock lets changes made during the pass raise their bits
        // again for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> viewModelText = null;
        TextItemViewModel viewModel = this.viewModel;
        String viewModelTextGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.text
                viewModelText = viewModel.text;
            }
            // Registering null, when there is no view model or no text field, detaches the old
            // observable so it no longer triggers rebinds.
            updateRegistration(0, viewModelText);


            if (viewModelText != null) {
                // read viewModel.text.get()
                viewModelTextGet = viewModelText.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or text field, the title receives null text.
            TextViewBindingAdapter.setText(this.titleView,
                                         viewModelTextGet);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.text
//   flag 1 (0x2L): viewModel
//   flag 2 (0x4L): null
//  flag mapping end
