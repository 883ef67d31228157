/*
 * Holds the settings screen's button, two frames and bottom portion view, plus a SettingsViewModel
 * slot that SettingsBinding fills through setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel;

public abstract class SettingsBindingBase extends ViewDataBinding {
    public final Button button;
    public final FrameLayout bottomFrame;
    public final FrameLayout adFrame;
    public SettingsViewModel viewModel;
    public final View bottomPortion;

    public SettingsBindingBase(Object _bindingComponent, View root, Button button, FrameLayout bottomFrame, FrameLayout adFrame, View bottomPortion) {
        // Zero observable slots: the view model is read directly and never observed.
        super(_bindingComponent, root, 0);
        this.button = button;
        this.bottomFrame = bottomFrame;
        this.adFrame = adFrame;
        this.bottomPortion = bottomPortion;
    }
}
