/*
 * Keeps the root layout of a chip row and the ChipItemViewModel bound to it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.chip.ChipItemViewModel;

/** Base of the chip row binding (layout layout_zodiac_empty_view_small). */
public abstract class ChipBindingBase extends ViewDataBinding {

    public final RelativeLayout rootView;
    public ChipItemViewModel mViewModel;

    public ChipBindingBase(Object bindingComponent, View root, RelativeLayout rootView) {
        // Zero observed fields: nothing in the layout triggers a rebind by itself.
        super(bindingComponent, root, 0);
        this.rootView = rootView;
    }
}
