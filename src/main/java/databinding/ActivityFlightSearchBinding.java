/*
 * Shows the flight search choices held by its view model. The constructor takes eight views from
 * the id table, passes seven to the base class, keeps the date layout here and then asks for a
 * first bind. Registered changes to the four text fields set one dirty flag, and executeBindings
 * then copies all four texts again. No click handling is set up here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import app.databinding.FlightSearchBindingBase;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchViewModel;

/**
 * Binds activity_flight_search to FlightSearchViewModel: the two picked airports (titleView is the
 * departure, subtitleView the arrival) and the day and month of the date.
 */
public class ActivityFlightSearchBinding extends FlightSearchBindingBase {

    /**
     * Slots 1 to 7 go to the base class in this order and slot 8 stays here; the array is sized 9
     * to fit them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.button_find_flight, 1);
        sViewsWithIds.put(R.id.frame_layout_adview, 2);
        sViewsWithIds.put(R.id.text_view_departure, 3);
        sViewsWithIds.put(R.id.text_view_arrival, 4);
        sViewsWithIds.put(R.id.text_view_day, 5);
        sViewsWithIds.put(R.id.text_view_month, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.layout_date, 8);
    }

    public final View dateLayout;
    /**
     * One flag shared by every view, true at first so the first pass always runs.
     */
    private boolean dirty = true;

    public ActivityFlightSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityFlightSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (FrameLayout) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (Toolbar) bindings[7]);
        dateLayout = (View) bindings[8];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the view model and other ids return false; the cast throws for a value of any
        // other type.
        if (variableId != 1) {
            return false;
        }
        viewModel = (FlightSearchViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        // Cleared before reading, so a change in the middle of a pass brings a further pass.
        synchronized (this) {
            dirty = false;
        }
        FlightSearchViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // The array order gives local ids 0 to 3: departure, arrival, day and month.
        Observable[] observed = {vm.getDepartureText(), vm.getArrivalText(), vm.getDayText(), vm.getMonthText()};
        for (int i = 0; i < observed.length; i++) {
            updateRegistration(i, observed[i]);
        }
        // A null text shows as empty, so an airport that has not been picked leaves its line
        // blank.
        titleView.setText(vm.getDepartureText().get());
        subtitleView.setText(vm.getArrivalText().get());
        dayView.setText(vm.getDayText().get());
        monthView.setText(vm.getMonthText().get());
    }
}
