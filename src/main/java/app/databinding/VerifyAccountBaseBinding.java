/*
 * Exposes the views of an account verification layout (submit button, ad frame, pin field, title,
 * subtitle and toolbar) together with the VerifyAccountViewModel that a subclass binds them to.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.poovam.pinedittextfield.SquarePinField;
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountViewModel;

public abstract class VerifyAccountBaseBinding extends ViewDataBinding {
    public final Button buttonSubmit;
    public final FrameLayout frameAdView;
    /**
     * Not final, because VerifyAccountBinding assigns it in setVariable and reads it in its click
     * and text callbacks.
     */
    public VerifyAccountViewModel viewModel;
    public final SquarePinField pinField;
    public final Toolbar toolbar;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public VerifyAccountBaseBinding(Object bindingComponent, View root, Button buttonSubmit, FrameLayout frameAdView, SquarePinField pinField, TextView textTitle, TextView textSubtitle, Toolbar toolbar) {
        // The three local observable slots, ids 0 to 2, match the three ObservableField
        // registrations in VerifyAccountBinding.
        super(bindingComponent, root, 3);
        this.buttonSubmit = buttonSubmit;
        this.frameAdView = frameAdView;
        this.pinField = pinField;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.toolbar = toolbar;
    }

}
