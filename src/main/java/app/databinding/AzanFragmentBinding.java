/*
 * Abstract data-binding holder for the azan screen layout, storing the divider, container,
 * previous and next icon buttons, icon, spinner, and title and subtitle text views, alongside a
 * settable AzanViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.azan.AzanViewModel;

import fr.ganfra.materialspinner.MaterialSpinner;

public abstract class AzanFragmentBinding extends ViewDataBinding {
    public final View divider;
    public final FrameLayout container;
    public final IconTextView nextButton;
    public final IconTextView prevButton;
    public final ImageView icon;
    public final MaterialSpinner spinner;
    public final TextView subtitleView;
    public final TextView titleView;
    public AzanViewModel viewModel;

    public AzanFragmentBinding(Object component, View root, View divider, FrameLayout frameLayout, IconTextView prevButton, IconTextView nextButton, ImageView icon, MaterialSpinner spinner, TextView titleView, TextView subtitleView) {
        // The base binding is given 19 observed-field slots for tracking observable values used by
        // this layout's expressions.
        super(component, root, 19);
        this.divider = divider;
        // The frameLayout argument is stored under the name container.
        this.container = frameLayout;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.icon = icon;
        this.spinner = spinner;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
