/*
 * Exposes the ad frame, title text and toolbar of a login layout, together with the LoginViewModel
 * they are bound to.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.login.LoginViewModel;

public abstract class LoginBaseBinding extends ViewDataBinding {
    public final FrameLayout frameAdView;
    public final TextView textTitle;
    public final Toolbar toolbar;
    public LoginViewModel viewModel;

    public LoginBaseBinding(Object bindingComponent, View root, FrameLayout frameAdView, TextView textTitle, Toolbar toolbar) {
        // Reserves a single local observable slot, id 0, for a subclass's updateRegistration
        // calls.
        super(bindingComponent, root, 1);
        this.frameAdView = frameAdView;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
    }
}
