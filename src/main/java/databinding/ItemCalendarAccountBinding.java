/*
 * Binds one calendar account row to its AccountItemViewModel. The constructor looks up the four
 * child views by id and routes check, tap and long-tap events to the model. Each rebind registers
 * the model's four observables at local ids 0 to 3 and copies their values into the views. Setting
 * a model or any observable change sets pending, which hasPendingBindings reports until the next
 * rebind.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.calendar.account.AccountItemViewModel;
import com.velrobex.thailandcalendar.R;

/**
 * Binds item_calendar_account to an AccountItemViewModel: the account's name, its owner, its colour
 * dot and whether it is shown. Ticking the box sets the model's selected flag; a tap on the row
 * picks a colour and a long tap puts back the account's own colour.
 */
public class ItemCalendarAccountBinding extends ViewDataBinding {
    public final LinearLayout layout;
    public final CheckBox checkBox;
    public final ImageView colorView;
    public final TextView nameText;
    public final TextView subtitleText;
    public AccountItemViewModel viewModel;
    /**
     * True from a model or observable change until the next executeBindings; it starts false, so
     * nothing is pending until a model is set.
     */
    private boolean pending;

    public ItemCalendarAccountBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, one each for the name, subtitle, icon and selected state.
        super(bindingComponent, root, 4);
        // The root itself must be the LinearLayout; any other root type throws ClassCastException
        // here.
        layout = (LinearLayout) root;
        checkBox = root.findViewById(R.id.check_box_account);
        colorView = root.findViewById(R.id.image_view_color);
        nameText = root.findViewById(R.id.text_view_account_name);
        subtitleText = root.findViewById(R.id.text_view_account_subtitle);
        root.setTag(R.id.dataBinding, this);
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            // The comparison skips writing back a value the model already holds, as happens when
            // executeBindings calls setChecked and this listener fires.
            if (viewModel != null && viewModel.selected.get() != checked) viewModel.selected.set(checked);
        });
        layout.setOnClickListener(v -> {
            if (viewModel != null) viewModel.listener.onAccountClick(viewModel.position, viewModel.account);
        });
        layout.setOnLongClickListener(v -> {
            // With no model, returning false leaves the long press unconsumed.
            if (viewModel == null) return false;
            viewModel.listener.onAccountLongClick(viewModel.position, viewModel.account);
            return true;
        });
    }

    public void setViewModel(AccountItemViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; other ids return false.
        if (variableId != 1) return false;
        setViewModel((AccountItemViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        pending = true;
        return true;
    }

    @Override
    public void invalidateAll() {
        pending = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return pending;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the null check, so a missing model still ends the pending state.
        pending = false;
        AccountItemViewModel model = viewModel;
        if (model == null) return;
        updateRegistration(0, model.nameText);
        updateRegistration(1, model.subtitleText);
        updateRegistration(2, model.iconDrawable);
        // Because selected is registered, a set made from the check box listener also reaches
        // onFieldChange and schedules a rebind.
        updateRegistration(3, model.selected);
        nameText.setText(model.nameText.get());
        subtitleText.setText(model.subtitleText.get());
        colorView.setImageDrawable(model.iconDrawable.get());
        checkBox.setChecked(model.selected.get());
    }
}
