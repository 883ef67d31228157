package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CalendarAccountBinding;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.calendaraccount.CalendarAccountViewModel;

/**
 * Binds dialog_fragment_calendar_account: the accounts' list, and the save button, which stores the
 * accounts' shown flags and colours through the view model.
 */
public class DialogFragmentCalendarAccountBinding extends CalendarAccountBinding {
    public final Button saveButton;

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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
