/*
 * Abstract binding for a single TextView bound to a DataModel; subclasses implement setViewModel,
 * and the base binding tracks one observed-field slot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.discovery2.DataModel;

public abstract class TextViewBinding extends ViewDataBinding {
    public static final int STATE_UNSET = 0;
    public final TextView textView;
    public DataModel viewModel;

    public abstract void setViewModel(DataModel dataModel);

    public TextViewBinding(Object component, View root, TextView textView2) {
        super(component, root, 1);
        this.textView = textView2;
    }
}
