/*
 * Wires a YunoLunarDisplayViewModel to the day view. The constructor collects seven text views in
 * slot order and attaches click handlers that forward to the model. Each rebind re-registers the
 * model's seven observables at local ids 0 to 6 and copies their values into the matching text
 * views. A new model or any change in those observables sets a dirty flag, read and written under
 * a lock, which hasPendingBindings reports.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import app.databinding.YunoLunarDisplayBaseBinding;
import com.otaliastudios.zoom.ZoomLayout;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.almanac.yunolunardisplay.YunoLunarDisplayViewModel;

/**
 * Binds fragment_yuno_lunar_display to YunoLunarDisplayViewModel: the day's date, lunar date,
 * stem-branches of year, month and day, and the activities suitable and to avoid. The arrows page
 * a day, the date opens the picker, and the two activity rows open their details.
 */
public class FragmentYunoLunarDisplayBinding extends YunoLunarDisplayBaseBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 9 must stay contiguous and in this order, because the constructor fills
        // texts[i] from slot 3 + i and executeBindings writes them by the same position.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.zoom_layout, 2);
        sViewsWithIds.put(R.id.text_view_date, 3);
        sViewsWithIds.put(R.id.text_view_lunar_date, 4);
        sViewsWithIds.put(R.id.text_view_year, 5);
        sViewsWithIds.put(R.id.text_view_month, 6);
        sViewsWithIds.put(R.id.text_view_day, 7);
        sViewsWithIds.put(R.id.text_view_yi, 8);
        sViewsWithIds.put(R.id.text_view_ji, 9);
        sViewsWithIds.put(R.id.button_previous, 10);
        sViewsWithIds.put(R.id.button_next, 11);
    }

    /**
     * texts[i] is slot 3 + i: texts[0] is the date, texts[5] is text_view_yi and texts[6] is
     * text_view_ji.
     */
    private final TextView[] texts = new TextView[7];
    private boolean dirty = true;

    public FragmentYunoLunarDisplayBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover the highest index, 11, used by button_next.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentYunoLunarDisplayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed up as the root layout, with the scroll and zoom containers in slots 1
        // and 2.
        super(bindingComponent, root, (RelativeLayout) bindings[0], (ScrollView) bindings[1], (ZoomLayout) bindings[2]);
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (TextView) bindings[3 + i];
        }
        root.setTag(null);
        setRootTag(root);
        // Each handler reads viewModel at click time, so it follows a model set later and does
        // nothing while the model is null.
        texts[0].setOnClickListener(v -> { if (viewModel != null) viewModel.onDateClick(); });
        texts[5].setOnClickListener(v -> { if (viewModel != null) viewModel.onYiClick(); });
        texts[6].setOnClickListener(v -> { if (viewModel != null) viewModel.onJiClick(); });
        ((View) bindings[10]).setOnClickListener(v -> { if (viewModel != null) viewModel.onPreviousClick(); });
        ((View) bindings[11]).setOnClickListener(v -> { if (viewModel != null) viewModel.onNextClick(); });
        // Schedules the first pass; with no model yet, executeBindings only clears the flag.
        invalidateAll();
    }

    public void setViewModel(YunoLunarDisplayViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        setViewModel((YunoLunarDisplayViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither the local id nor the field id is checked, so a change in any of the seven
        // observables triggers a full rebind.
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
        synchronized (this) {
            dirty = false;
        }
        // Reads the field once, so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        YunoLunarDisplayViewModel vm = viewModel;
        if (vm == null) {
            // Returning here leaves the registrations made for the last model in place.
            return;
        }
        // The order must match texts: observed[i] is registered at local id i, and the values
        // below go to texts[i] in the same order.
        Observable[] observed = {vm.getDateText(), vm.getLunarDateText(), vm.getYearText(), vm.getMonthText(),
                vm.getDayText(), vm.getYiText(), vm.getJiText()};
        for (int i = 0; i < observed.length; i++) {
            updateRegistration(i, observed[i]);
        }
        texts[0].setText(vm.getDateText().get());
        texts[1].setText(vm.getLunarDateText().get());
        texts[2].setText(vm.getYearText().get());
        texts[3].setText(vm.getMonthText().get());
        texts[4].setText(vm.getDayText().get());
        texts[5].setText(vm.getYiText().get());
        texts[6].setText(vm.getJiText().get());
    }
}
