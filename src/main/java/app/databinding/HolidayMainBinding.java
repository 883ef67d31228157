/*
 * Attaches a binding to the holiday screen layout and hands its ad frame, tabs, toolbar and pager
 * views to HolidayBaseBinding. Views with ids are located through idMap. The root FrameLayout sits
 * in slot 0. The single dirty bit set by invalidateAll only makes hasPendingBindings report true
 * until the first executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.holiday.MainHolidayViewModel;

/**
 * Binds no data: executeBindings only clears flags, and onFieldChange never reports a field change. The class
 * maps the layout's views into the base class.
 */
public final class HolidayMainBinding extends HolidayBaseBinding {

    /**
     * Maps layout ids to slots in the bindings array. Slot 0 is not in the map and holds the root
     * FrameLayout.
     */
    public static final SparseIntArray idMap = new SparseIntArray();

    static {
        idMap.put(R.id.toolbar, 1);
        idMap.put(R.id.linear_layout_bottom_portion, 2);
        idMap.put(R.id.frame_layout_adview, 3);
        idMap.put(R.id.tabs, 4);
        idMap.put(R.id.view_pager, 5);
    }

    public long dirtyFlags = -1L;

    public final FrameLayout frameLayout;


    public HolidayMainBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 to 5, matching the highest index in idMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, idMap));
    }

    private HolidayMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in the order frame (slot 3), tabs (4), toolbar (1), pager
        // (5), not in slot order.
        super(bindingComponent, root, (FrameLayout) bindings[3], (TabLayout) bindings[4], (Toolbar) bindings[1],
              (ViewPager) bindings[5]);
        LinearLayout bottomPortion = (LinearLayout) bindings[2];

        frameLayout = ((FrameLayout) bindings[0]);
        frameLayout.setTag(null);
        // Ties this binding to the root view so a later lookup on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the only bit this class uses. executeBindings has no view to update, so it just
            // clears the bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            MainHolidayViewModel model = (MainHolidayViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
