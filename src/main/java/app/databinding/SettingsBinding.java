/*
 * Binds the settings layout to a SettingsViewModel and wires a button click and a long click on
 * the bottom portion to the same onPositionClicked handler. Views come from seven slots: 0 the
 * root FrameLayout, 1 and 2 found by tag, and 3 to 6 through the id map. Listeners are attached
 * only on a full pass (bit 2). Setting the view model sets bit 1, which executeBindings does not
 * test, because the handler reads the current view model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings2.SettingsView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel;
import listeners.PositionClickListener;
import listeners.PositionLongClickListener;
import ui.base.BaseComposeViewModel;
import ui.base.BaseViewModel;

public final class SettingsBinding extends SettingsBindingBase implements PositionLongClickListener.ViewModelHolder, PositionClickListener.PositionCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final PositionClickListener mCallback2;
    public final PositionLongClickListener mCallback1;
    public long mDirtyFlags;
    public final FrameLayout mboundView0;

    static {
        // These ids fill slots 3 to 6; slot 4 holds the bottom linear layout and slot 6 the frame
        // later passed on as bottomFrame.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.linear_layout_bottom_portion, 4);
        sViewsWithIds.put(R.id.frame_layout_adview, 5);
        sViewsWithIds.put(R.id.frame_layout, 6);
    }

    public SettingsBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    // The views are looked up once and handed on through this constructor
    private SettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 becomes the button, 6 the bottom frame, 5 the ad frame and 1 the bottom portion
        // view.
        super(component, root, (Button) bindings[2], (FrameLayout) bindings[6], (FrameLayout) bindings[5], (View) bindings[1]);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[4];
        Toolbar toolbar = (Toolbar) bindings[3];
        this.button.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bottomPortion.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new PositionLongClickListener(this);
        // Both callbacks must exist before invalidateAll so the first pass can attach them.
        this.mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-pass flag; bit 1 marks a new view model.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Storing the view model is enough for clicks, because onPositionClicked reads
            // this.viewModel each time it fires.
            this.viewModel = (SettingsViewModel) (Object) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(variableId);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 2 attaches the listeners, so after the first pass, setting a view model changes
        // nothing on the views.
        if ((dirtyFlags & 2) != 0) {
            this.button.setOnClickListener(this.mCallback2);
            this.bottomPortion.setOnLongClickListener(this.mCallback1);
        }
    }

    // Shared by the button click and the long click on the bottom view
    @Override
    public final void onPositionClicked(int position) {
        BaseComposeViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            // The handler does nothing if the view model or its view is null.
            SettingsView settingsView = (SettingsView) viewModel2.getView();
            if (settingsView != null) {
                settingsView.navigateToBirthdays();
            }
        }
    }
}
