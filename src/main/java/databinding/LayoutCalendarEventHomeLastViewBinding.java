/*
 * Binds the home events list's last card pair to a ToggleState view model: the first card is shown
 * only while its checked flag is true and the second only while its unchecked flag is true.
 * Setting the view model or a change in either observed flag marks the binding dirty and asks for
 * a rebind. The rebind re-reads both flags and sets the visibility of both cards.
 */
package databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.velrobex.thailandcalendar.R;

import app.calendar.home.ToggleState;
import app.databinding.CardPairBaseBinding;

/**
 * Binding of layout layout_calendar_event_home_last_view, the last card of the home events list: the first
 * card shows while the state is checked, the second while it is unchecked.
 */
public class LayoutCalendarEventHomeLastViewBinding extends CardPairBaseBinding {

    /**
     * Dirty bits: bit 0 is the checked flag, bit 1 the unchecked flag and bit 2 (value 4) the view
     * model. It starts with all bits set, so the first check always reports pending work.
     */
    private long dirtyFlags = -1L;

    public LayoutCalendarEventHomeLastViewBinding(DataBindingComponent bindingComponent, View root) {
        // Three bound views are expected: index 0 is the root and indices 1 and 2 are the two
        // cards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutCalendarEventHomeLastViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[1], (CardView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        cardFirst.setTag(null);
        cardSecond.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Forces the first rebind, so the visibilities are set even if no view model is ever
        // given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the only one this layout takes; any other id is refused so the caller
        // can try elsewhere.
        if (1 != variableId) {
            return false;
        }
        setViewModel((ToggleState) variable);
        return true;
    }

    @Override
    public void setViewModel(ToggleState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the slot given to updateRegistration, so 0 marks the checked flag
            // dirty and 1 marks the unchecked flag dirty.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before reading, so a change that arrives during the rebind sets
            // them again and causes another pass.
            dirtyFlags = 0;
        }
        ObservableBoolean checked = viewModel != null ? viewModel.checkedState : null;
        ObservableBoolean unchecked = viewModel != null ? viewModel.uncheckedState : null;
        // Re-registering on each pass moves the observation onto the current view model's flags
        // and drops the old ones.
        updateRegistration(0, checked);
        updateRegistration(1, unchecked);
        // A missing view model or flag counts as false, so both cards are GONE until a view model
        // arrives.
        cardFirst.setVisibility(checked != null && checked.get() ? View.VISIBLE : View.GONE);
        cardSecond.setVisibility(unchecked != null && unchecked.get() ? View.VISIBLE : View.GONE);
    }
}
