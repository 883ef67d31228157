/*
 * Holds the exhibition list's views: the month and year spinners, the two dividers, the icon, the
 * progress bar and the results list, plus the ExhibitionListViewModel. The concrete binding drives
 * them from six observed fields of that view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionListViewModel;

import fr.ganfra.materialspinner.MaterialSpinner;

/** Base of the exhibition list's binding (layout fragment_exhibition_list). */
public abstract class ExhibitionListBindingBase extends ViewDataBinding {

    public final View divider;
    public final View dividerTop;
    public final IconTextView iconTextView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final MaterialSpinner spinnerMonth;
    public final MaterialSpinner spinnerYear;
    /**
     * Stays null until a view model is assigned.
     */
    public ExhibitionListViewModel mViewModel;

    public ExhibitionListBindingBase(Object bindingComponent, View root, View divider, View dividerTop,
            IconTextView iconTextView, ProgressBar progressBar, RecyclerView recyclerView,
            MaterialSpinner spinnerMonth, MaterialSpinner spinnerYear) {
        // Passes 6 observed local fields to ViewDataBinding. A change to any of them schedules a
        // rebind of the views that depend on it.
        super(bindingComponent, root, 6);
        this.divider = divider;
        this.dividerTop = dividerTop;
        this.iconTextView = iconTextView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.spinnerMonth = spinnerMonth;
        this.spinnerYear = spinnerYear;
    }
}
