/*
 * Abstract data-binding base for a layout with a button inside a linear layout. It exposes both
 * views and a FooterView model that concrete bindings assign through setModel.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import footer.FooterView;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button button;
    public final LinearLayout layout;
    public FooterView model;

    public ButtonLayoutBinding(Object _bindingComponent, View _root, Button button, LinearLayout layout) {
        // The 0 passed up is the number of observable fields this binding watches, so field
        // changes never trigger a rebind here.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.layout = layout;
    }

    public abstract void setModel(FooterView model);

    static {
        DEFAULT_VALUE = 0;
    }
}
