/*
 * Binds the login screen: it maps a ten-slot view array, shows or hides two views from the view
 * model's loading flag, and sends title clicks to the navigator's email login. Changes reach
 * executeBindings through mDirtyFlags, where setVariable sets bit 2, a loading change sets bit 1
 * through onFieldChange, and invalidateAll sets 4. Each write happens under the binding's monitor,
 * and executeBindings reads and clears the flags under that same monitor before applying them to
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.login.LoginViewModel;

import listeners.PositionClickListener;

import login.LoginNavigator;

import ui.base.BaseViewModel;

public final class LoginFragmentBinding extends LoginBaseBinding implements PositionClickListener.PositionCallback {
    /**
     * Ids here fill slots 4 to 9 of the bindings array; the constructor reads slots 0 to 3 and
     * clears their tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout mboundView0;
    public final FrameLayout mboundView2;
    public final PositionClickListener loginClickListener;
    public final ProgressBar mboundView3;
    /**
     * Bit 1 is a loading change, bit 2 is a new viewModel and bit 4 is a full rebind. Mask 7 in executeBindings
     * covers all three.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.linear_layout_bottom_portion, 5);
        sViewsWithIds.put(R.id.frame_layout_adview, 6);
        sViewsWithIds.put(R.id.button_login, 7);
        sViewsWithIds.put(R.id.text_view_description, 8);
        sViewsWithIds.put(R.id.image_view_login, 9);
    }

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, so slots 0 to 9 are valid.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private LoginFragmentBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[6], (TextView) bindings[1]
                , (Toolbar) bindings[4]
        );
        // All bits start set, so hasPendingBindings reports pending work until invalidateAll below replaces the value with 4.
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
        this.mboundView2 = frameLayout2;
        frameLayout2.setTag(null);
        ProgressBar progressBar = (ProgressBar) bindings[3];
        this.mboundView3 = progressBar;
        progressBar.setTag(null);
        this.textTitle.setTag(null);
        // Tagging the root under R.id.dataBinding lets DataBindingUtil.getBinding find this
        // binding from the view.
        root.setTag(R.id.dataBinding, this);
        this.loginClickListener = new PositionClickListener(this, 1);
        // Sets flag 4 so the first executeBindings pass also attaches the click listener.
        invalidateAll();
    }

    /**
     * The id argument is ignored. A click does nothing while viewModel or its navigator is null;
     * otherwise the navigator cast throws ClassCastException if the navigator is not a
     * LoginNavigator.
     */
    @Override
    public final void onPositionClicked(int s) {
        BaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LoginNavigator loginNavigator = (LoginNavigator) viewModel.navigator;
            if (loginNavigator != null) {
                loginNavigator.navigateToLoginEmail();
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing them. Pending bits are not lost, because
            // executeBindings refreshes everything for 4. Example: flags 3 become 4, and 4 & 7 is
            // nonzero, so visibility and the listener are both applied.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading ObservableBoolean registered in executeBindings, is
        // handled; any other id returns false.
        int state = localFieldId;
        switch (state) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean Loading, int fieldId) {
        int state = fieldId;
        // Only id 0, the whole-object change, marks the loading bit; other ids return false and
        // schedule nothing.
        if (state != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Id 1 stores the value as viewModel; a non-null value that is not a LoginViewModel throws
        // ClassCastException. Any other id returns false and changes nothing.
        if (1 == variableId) {
            this.viewModel = (LoginViewModel) variableValue;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(1);
            // requestRebind schedules executeBindings, which picks up bit 2.
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen under the lock, so a change arriving during this pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseViewModel viewModel = this.viewModel;
        final long dirtyFlagsOrVariableChanged = dirtyFlags & 7;
        boolean Loading0 = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        if (dirtyFlagsOrVariableChanged != 0) {
            // With no viewModel, Loading is null, so Loading0 stays false and both views become
            // GONE.
            final ObservableBoolean Loading = viewModel != null ? viewModel.isLoading() : null;
            final int _dirtyFlags = 0;
            // Registering the current flag as local field 0 routes its later changes to
            // onFieldChange; re-registering on each pass follows a swapped viewModel to its new
            // flag, and null drops the old observer.
            updateRegistration(_dirtyFlags, Loading);
            if (Loading != null) {
                Loading0 = Loading.get();
            }
            if (dirtyFlagsOrVariableChanged != 0) {
                dirtyFlags |= Loading0 ? 16L : 8L;
            }
            viewModelLoadingViewVISIBLEViewGONE = Loading0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 7) != 0) {
            int viewModelLoadingViewVISIBLEViewGONE0 = viewModelLoadingViewVISIBLEViewGONE;
            // The frame layout in slot 2 and the progress bar in slot 3 always share one
            // visibility: VISIBLE while loading, GONE otherwise.
            this.mboundView2.setVisibility(viewModelLoadingViewVISIBLEViewGONE0);
            this.mboundView3.setVisibility(viewModelLoadingViewVISIBLEViewGONE0);
        }
        // The listener is attached only on the first pass or after invalidateAll, not on every loading
        // change.
        if ((dirtyFlags & 4) != 0) {
            PositionClickListener positionClickListener = this.loginClickListener;
            this.textTitle.setOnClickListener(positionClickListener);
        }
    }
}
