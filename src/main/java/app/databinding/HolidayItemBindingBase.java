/*
 * Abstract base for a holiday list binding: it stores a divider, an icon view, a RecyclerView and
 * two MaterialSpinners handed in by a subclass, and declares a HolidayViewModel reference that
 * nothing here assigns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.holiday.holidayitemfragment.HolidayViewModel;

import fr.ganfra.materialspinner.MaterialSpinner;

public abstract class HolidayItemBindingBase extends ViewDataBinding {

    public final View divider;
    public final IconTextView iconTextView;
    public final RecyclerView recyclerView;
    public final MaterialSpinner spinnerMonth;
    public final MaterialSpinner spinnerYear;
    public HolidayViewModel mViewModel;

    public HolidayItemBindingBase(Object bindingComponent, View root, View divider,
        IconTextView iconTextView,
        RecyclerView recyclerView,
        MaterialSpinner spinnerMonth,
        MaterialSpinner spinnerYear) {
        // Passes 8 to ViewDataBinding as its local field count, the number of observable slots
        // subclasses may register.
        super(bindingComponent, root, 8);
        this.divider = divider;
        this.iconTextView = iconTextView;
        this.recyclerView = recyclerView;
        this.spinnerMonth = spinnerMonth;
        this.spinnerYear = spinnerYear;
    }
}
