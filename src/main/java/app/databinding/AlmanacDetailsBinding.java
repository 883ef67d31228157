package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsViewModel;

import detailsmodel.AlmanacDetailsUiState;

/**
 * Base for the almanac details layout. uiState and viewModel are set when
 * the view model is bound.
 */
public abstract class AlmanacDetailsBinding extends ViewDataBinding {
    public AlmanacDetailsUiState uiState;
    public AlmanacDetailsViewModel viewModel;

    public AlmanacDetailsBinding(Object bindingComponent, View root, AlmanacDetailsUiState uiState) {
        super(bindingComponent, root, 2);
        this.uiState = uiState;
    }
}
