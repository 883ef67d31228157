/*
 * A long-click listener that works only when the settings binding has a view model with an
 * attached view; it then gives that view a new ConsumeCallback built from the view model. It
 * returns false, so the long click is not consumed and the view's usual long-click handling still
 * runs.
 */
package listeners;

import android.view.View;

import app.databinding.SettingsBinding;
import app.settings2.ConsumeCallback;
import app.settings2.SettingsView;

import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel;

public final class PositionLongClickListener implements View.OnLongClickListener {
    public final ViewModelHolder holder;

    public interface ViewModelHolder {
    }

    public PositionLongClickListener(ViewModelHolder settingsBinding) {
        this.holder = settingsBinding;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        SettingsView settingsView;
        // The holder has to be a SettingsBinding; ViewModelHolder declares nothing, so any other
        // implementation throws ClassCastException here.
        SettingsViewModel settingsViewModel = ((SettingsBinding) this.holder).viewModel;
        if (settingsViewModel != null && (settingsView = settingsViewModel.getView()) != null) {
            settingsView.bindConsumeCallback(new ConsumeCallback(settingsViewModel));
        }
        return false;
    }
}
