package databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.calendarevents.SeparatorViewModel;

/**
 * Binding of layout item_nc_calendar_event_separator (the separator row of the calendar events list, showing its title). The layout binds no variable: the views are filled by the code that
 * shows it.
 */
public class ItemNcCalendarEventSeparatorBinding extends ViewDataBinding {
    private SeparatorViewModel viewModel;
    private boolean dirty = true;

    public static ItemNcCalendarEventSeparatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.velrobex.thailandcalendar.R.layout.item_nc_calendar_event_separator, root, attachToRoot);
    }

    public SeparatorViewModel getViewModel() {
        return viewModel;
    }

    /** The calendar events list's separator row: its title shows in the row. */
    public void setViewModel(SeparatorViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    public ItemNcCalendarEventSeparatorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel != null) {
            ((TextView) getRoot()).setText(viewModel.getTitle().get());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
