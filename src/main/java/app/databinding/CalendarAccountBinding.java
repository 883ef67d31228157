/*
 * Abstract data binding for a calendar account screen that exposes one recycler view and a
 * CalendarAccountViewModel slot this constructor leaves unset.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.revamp.ui.calendaraccount.CalendarAccountViewModel;

public abstract class CalendarAccountBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public CalendarAccountViewModel mViewModel;

    public CalendarAccountBinding(Object bindingComponent, View view, RecyclerView recyclerView) {
        // ViewDataBinding reserves a single local observable field slot, id 0.
        super(bindingComponent, view, 1);
        this.recyclerView = recyclerView;
    }
}
