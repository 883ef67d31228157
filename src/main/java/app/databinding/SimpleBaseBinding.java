/*
 * Abstract base binding with no observable-field slots and no views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBaseBinding extends ViewDataBinding {

    public SimpleBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }


}
