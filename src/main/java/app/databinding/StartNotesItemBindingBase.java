package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel;

/**
 * Base of the home notes card's footer binding (layout layout_note_home_footer): holds the home
 * view model it is bound to.
 */
public abstract class StartNotesItemBindingBase extends ViewDataBinding {

    public Main2ViewModel viewModel;

    public StartNotesItemBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
