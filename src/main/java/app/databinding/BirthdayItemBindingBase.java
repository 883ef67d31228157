package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.birthday.ui.BirthdayItemState;

/**
 * Base of the birthday row binding (layout item_calendar_cell_details_birthday): holds the bound
 * row state, set through setBirthday.
 */
public abstract class BirthdayItemBindingBase extends ViewDataBinding {

    public BirthdayItemState item;

    public BirthdayItemBindingBase(View root, Object bindingComponent) {
        // Two observed fields: the row's name and its date text.
        super(bindingComponent, root, 2);
    }

    public abstract void setBirthday(BirthdayItemState birthday);
}
