/*
 * Binds a screen to an InteractiveScreensViewModel and shows or hides the bottom frame and the
 * separator view according to the view model's showCellDetails flag. The constructor gathers
 * tagged views and the views listed in VIEW_IDS into one array and passes the typed views to the
 * superclass. A new view model arrives through setVariable, and a flip of the observed
 * ObservableBoolean arrives through onFieldChange. Each of these sets a bit in mDirtyFlags and
 * leads to a rebind, and executeBindings then reads and clears the bits and applies the
 * visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensViewModel;
import com.velrobex.yunocalendar.widget.ViewPagerFixed;

public final class InteractiveScreensBinding extends MainBaseBinding {
    /**
     * Bit 1 means showCellDetails changed, bit 2 means the view model was replaced and bit 4 means
     * a full invalidate. Zero means nothing is pending.
     */
    public long mDirtyFlags;
    public final FrameLayout rootFrame;
    /**
     * Maps the layout ids of untagged views to their slot in the bindings array. Slots 0 to 2 are
     * found through view tags instead.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.tabs, 4);
        VIEW_IDS.put(R.id.linear_layout_bottom_portion, 5);
        VIEW_IDS.put(R.id.frame_layout_adview, 6);
        VIEW_IDS.put(R.id.linear_layout_content, 7);
        VIEW_IDS.put(R.id.view_pager, 8);
        VIEW_IDS.put(R.id.image_view_pinch_zoom, 9);
    }

    public InteractiveScreensBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private InteractiveScreensBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout)bindings[6],
                (FrameLayout)bindings[2],
                (ImageView)bindings[9],
                (TabLayout)bindings[4],
                (Toolbar)bindings[3],
                (View)bindings[1],
                (ViewPagerFixed)bindings[8]);
        // Views held only by the layout; cast for their type checks.
        LinearLayout bottomPortionLayout = (LinearLayout)bindings[5];
        LinearLayout contentLayout = (LinearLayout)bindings[7];
        // Setting every bit keeps hasPendingBindings true until invalidateAll narrows the flags to
        // 4.
        this.mDirtyFlags = -1L;
        // bottomFrame and separatorView were set by the superclass constructor. Clearing their
        // tags and the root frame's tag removes the lookup tags that mapBindings used.
        this.bottomFrame.setTag(null);
        this.rootFrame = (FrameLayout)bindings[0];
        this.rootFrame.setTag(null);
        this.separatorView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning bit 4 alone is enough, because every block in executeBindings tests mask
            // 7, which includes it.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelShowCellDetails((ObservableBoolean)observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelShowCellDetails(ObservableBoolean ObservableBoolean, int fieldId) {
        boolean var3 = false;
        // fieldId 0 is the whole-value change that an ObservableBoolean reports on set. Any other
        // id is ignored, and returning false tells the framework that no rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            var3 = true;
        }

        return var3;
    }

    @Override
    public final boolean setVariable(int variableId, Object var) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.viewModel = (InteractiveScreensViewModel)var;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            this.notifyPropertyChanged(1);
            this.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0L;
        int bottomFrameVisibleViewGONE = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableBoolean viewModelShowCellDetails = null;
        boolean viewModelShowCellDetailsGet = false;
        InteractiveScreensViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                viewModelShowCellDetails = viewModel.getShowCellDetails();
            }

            // Re-registering slot 0 on each pass moves the change listener to the current view
            // model's observable. With a null view model, null is registered and the listener is
            // dropped.
            this.updateRegistration(0, viewModelShowCellDetails);
            if (viewModelShowCellDetails != null) {
                viewModelShowCellDetailsGet = viewModelShowCellDetails.get();
            }

            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= viewModelShowCellDetailsGet ? 16L : 8L;
            }

            // Example: a null view model or a false flag gives 8 (View.GONE), and true gives 0
            // (View.VISIBLE). Both views always receive the same value.
            if (viewModelShowCellDetailsGet) {
                bottomFrameVisibleViewGONE = 0;
            } else {
                bottomFrameVisibleViewGONE = 8;
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            this.bottomFrame.setVisibility(bottomFrameVisibleViewGONE);
            this.separatorView.setVisibility(bottomFrameVisibleViewGONE);
        }

    }
}
