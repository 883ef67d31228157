/*
 * Abstract data binding for the layout_festive_day_home_footer layout, bound to an ActionHolder,
 * with no observable local fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrobex.thailandcalendar.R;

import app.festive.ActionHolder;

public abstract class ListItemBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public ActionHolder viewModel;

    public abstract void setViewModel(ActionHolder actionHolder);

    public ListItemBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding for this layout, cast through the generic return
        // type; with attachToRoot true the inflated view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.layout_festive_day_home_footer, root, attachToRoot);
    }
}
