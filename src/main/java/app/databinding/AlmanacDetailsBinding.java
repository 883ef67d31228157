package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsViewModel;

import common.UiState;

/**
 * Base for the almanac details layout. uiState is fixed at construction, while viewModel can be
 * replaced.
 */
public abstract class AlmanacDetailsBinding extends ViewDataBinding {
    public final UiState uiState;
    public AlmanacDetailsViewModel viewModel;

    public AlmanacDetailsBinding(Object bindingComponent, View root, UiState uiState) {
        super(1, root, bindingComponent);
        this.uiState = uiState;
    }
}
