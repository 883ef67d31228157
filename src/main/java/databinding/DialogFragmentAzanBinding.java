/*
 * Shows one day's prayer times for the azan dialog and lets the user step between days. The
 * constructor hands the base class its views from slots 1, 2 and 5 to 8 and keeps slots 3, 4 and 9
 * in its own fields. Each rebind registers four observables and points the day arrows at the
 * current view model. It then writes the date, and either the place or the unavailable message.
 * The last view gets one line per prayer, each pairing a name from resources with its time.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import app.databinding.AzanFragmentBinding;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.azan.AzanViewModel;
import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;

/**
 * Binds dialog_fragment_azan to AzanViewModel: the date, the place, and the six prayer times under
 * their names; without a location the place line says so. The day arrows are plain text views
 * (Iconify's IconTextView needs the old support library), passed to the base as null.
 */
public class DialogFragmentAzanBinding extends AzanFragmentBinding {

    /**
     * Slots 1 to 9; slot 0 has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_divider, 1);
        sViewsWithIds.put(R.id.frame_layout_container, 2);
        sViewsWithIds.put(R.id.icon_text_view_prev, 3);
        sViewsWithIds.put(R.id.icon_text_view_next, 4);
        sViewsWithIds.put(R.id.image_view_icon, 5);
        sViewsWithIds.put(R.id.spinner_method, 6);
        sViewsWithIds.put(R.id.text_view_title, 7);
        sViewsWithIds.put(R.id.text_view_subtitle, 8);
        sViewsWithIds.put(R.id.text_view_prayer_times, 9);
    }

    public final TextView prayerTimesView;
    public final TextView prevDayView;
    public final TextView nextDayView;
    private boolean dirty = true;

    public DialogFragmentAzanBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots, indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DialogFragmentAzanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[1], (FrameLayout) bindings[2], (IconTextView) null,
                (IconTextView) null, (ImageView) bindings[5], (MaterialSpinner) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8]);
        prayerTimesView = (TextView) bindings[9];
        prevDayView = (TextView) bindings[3];
        nextDayView = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        viewModel = (AzanViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to any of the four registered observables marks the whole binding dirty.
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
        AzanViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Each observable's position in this array is its registration id, 0 to 3; reordering the
        // array moves them to different local fields.
        Observable[] observed = {vm.getDateText(), vm.getLocationText(), vm.getPrayerTimes(), vm.isError()};
        for (int i = 0; i < observed.length; i++) {
            updateRegistration(i, observed[i]);
        }
        // The arrow listeners are set on every pass and capture this pass's view model, so after
        // the view model is replaced the next rebind points them at the new one.
        prevDayView.setOnClickListener(v -> vm.previousDay());
        nextDayView.setOnClickListener(v -> vm.nextDay());
        titleView.setText(vm.getDateText().get());
        // When isError is true, the place line shows the fixed unavailable string and the location
        // text is ignored.
        subtitleView.setText(vm.isError().get()
                ? getRoot().getContext().getString(R.string.azan_location_unavailable)
                : vm.getLocationText().get());
        // Names come from a string array resource and are matched to times by position.
        String[] names = getRoot().getResources().getStringArray(R.array.azan_prayer_names);
        List<String> times = vm.getPrayerTimes().get();
        StringBuilder text = new StringBuilder();
        // The loop stops at the shorter of the two lists and runs not at all when times is null.
        // For example, three names and two times give two lines, each a name, four spaces, then
        // its time.
        for (int i = 0; times != null && i < times.size() && i < names.length; i++) {
            // A newline goes before every line but the first, so the text has no trailing newline.
            if (i > 0) {
                text.append('\n');
            }
            text.append(names[i]).append("    ").append(times.get(i));
        }
        // With no times, the text view is set to an empty string.
        prayerTimesView.setText(text);
    }
}
