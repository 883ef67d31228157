/*
 * Binds a school-terms layout that has no bound expressions. The constructor only maps the views
 * and tags the root, setVariable accepts a view model without keeping it, and executeBindings does
 * nothing except clear the dirty flags. No observable is ever watched, so a pass is pending only
 * between invalidateAll and the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.schoolterms.SchoolTermsViewModel;
import ui.base.BaseViewModel;

public final class SchoolTermsBinding extends SimpleBaseBinding {
    public long mDirtyFlags;
    /**
     * Maps layout ids to their index in the bindings array. Index 0, the root layout, is found
     * through its tag instead.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.photo_view, 1);
        VIEW_IDS.put(R.id.image_view_pinch_zoom, 2);
        VIEW_IDS.put(R.id.relative_layout_prompt_region, 3);
        VIEW_IDS.put(R.id.button_select_region, 4);
    }

    public SchoolTermsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS);
        // Views held only by the layout; cast for their type checks.
        Button buttonSelectRegion = (Button) bindings[4];
        ImageView imageViewPinchZoom = (ImageView) bindings[2];
        PhotoView photoView = (PhotoView) bindings[1];
        RelativeLayout promptRegionLayout = (RelativeLayout) bindings[3];
        // All bits are set until invalidateAll below narrows the flags to the first-pass value of 2.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets the library return this
        // instance for that view.
        root.setTag(R.id.dataBinding, this);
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
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object var) {
        boolean variableSet = true;
        if (1 == variableId) {
            // The view model is accepted but nothing is bound to it.
            SchoolTermsViewModel viewModel = (SchoolTermsViewModel) var;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, and it makes hasPendingBindings report false
            // until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable is ever registered here, so no field change ever needs a rebind.
        return false;
    }
}
