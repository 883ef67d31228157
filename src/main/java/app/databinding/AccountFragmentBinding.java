/*
 * Abstract data-binding holder for the account screen layout, keeping final references to its
 * button, frame layout and toolbar, plus a settable AccountViewModel for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel;

public abstract class AccountFragmentBinding extends ViewDataBinding {
    public final Button  button;
    public final FrameLayout frameLayout;
    public final Toolbar toolbar;
    public AccountViewModel viewModel;

    public AccountFragmentBinding(Object component, View root, Button button, FrameLayout frameLayout, Toolbar toolbar) {
        // Reserves 11 observed-field slots in the base binding.
        super(component, root, 11);
        this.button = button;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
    }
}
