/*
 * Base binding that holds a single ComposeView and declares zero observable fields;
 * MoreInfoBinding extends it.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBindingBase extends ViewDataBinding {
    public final ComposeView composeView;

    public ComposeBindingBase(Object _bindingComponent, View root, ComposeView composeView) {
        super(_bindingComponent, root, 0);
        this.composeView = composeView;
    }
}
