/*
 * Abstract data-binding base for a linear-layout empty state, exposing the root layout and
 * declaring setModel for a FooterView.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import footer.FooterView;

public abstract class EmptyLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LinearLayout layout;

    public EmptyLayoutBinding(Object _bindingComponent, View _root, LinearLayout layout) {
        // No observable fields are watched, so only variable changes or invalidation can mark this
        // binding dirty.
        super(_bindingComponent, _root, 0);
        this.layout = layout;
    }

    public abstract void setModel(FooterView model);

    static {
        DEFAULT_VALUE = 0;
    }
}
