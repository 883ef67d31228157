package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;
import app.databinding.CalendarAccountBinding;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.calendaraccount.CalendarAccountViewModel;

/**
 * Binds dialog_fragment_calendar_account: the accounts' list, and the save button, which stores the
 * accounts' shown flags and colours through the view model.
 */
public class DialogFragmentCalendarAccountBinding extends CalendarAccountBinding {
    public final Button saveButton;
    private boolean pending = true;

    public DialogFragmentCalendarAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (RecyclerView) root.findViewById(R.id.recycler_view));
        saveButton = root.findViewById(R.id.button_save);
        root.setTag(R.id.dataBinding, this);
        saveButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onSaveClick();
        });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        mViewModel = (CalendarAccountViewModel) variable;
        invalidateAll();
        return true;
    }

    /** Local field 0 is the view model's account list; any change to it rebinds the list. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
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

    /** Hands the loaded accounts to the list's AccountAdapter, as BindingAdapters does for the other lists. */
    @Override
    protected void executeBindings() {
        pending = false;
        ObservableList accounts = mViewModel == null ? null : mViewModel.getLoadingState();
        updateRegistration(0, accounts);
        if (accounts != null) BindingAdapters.addItems(recyclerView, accounts);
    }
}
