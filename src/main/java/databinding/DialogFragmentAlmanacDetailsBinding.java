/*
 * Binds the almanac details dialog's header to the view model's ui state and forwards taps to that
 * state's event handler. The public constructor maps three views and attaches click listeners to
 * the description and the close button, which read uiState only when tapped, and then requests a
 * rebind. setViewModel, also reached through setVariable with id 1, stores both the view model and
 * its ui state before invalidating. executeBindings registers the title and the has-description
 * observables and writes the title, the description text and the description's visibility.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.databinding.AlmanacDetailsBinding;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsViewModel;

/**
 * Binds dialog_fragment_almanac_details to AlmanacDetailsViewModel's ui state: the title, the
 * description (shown only when there is one; tapping it opens its text) and the close button.
 * The rows are the fragment's own list.
 */
public class DialogFragmentAlmanacDetailsBinding extends AlmanacDetailsBinding {

    /**
     * Slots 1 to 3. Slot 3, the close button, is used only for its click listener and is not kept
     * in a field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_view_title, 1);
        sViewsWithIds.put(R.id.text_view_description, 2);
        sViewsWithIds.put(R.id.button_close, 3);
    }

    public final TextView titleView;
    public final TextView descriptionView;
    private boolean dirty = true;

    public DialogFragmentAlmanacDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogFragmentAlmanacDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, null);
        titleView = (TextView) bindings[1];
        descriptionView = (TextView) bindings[2];
        root.setTag(null);
        setRootTag(root);
        // Both listeners look up uiState and its handler at tap time, so they follow a view model
        // set later and do nothing when either is null.
        descriptionView.setOnClickListener(v -> {
            if (uiState != null && uiState.getEventHandler() != null) uiState.getEventHandler().onDescriptionClick();
        });
        ((View) bindings[3]).setOnClickListener(v -> {
            if (uiState != null && uiState.getEventHandler() != null) uiState.getEventHandler().onCloseClick();
        });
        invalidateAll();
    }

    public void setViewModel(AlmanacDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // The ui state is read once, here, so a different object later returned by getUiState is
        // not seen until setViewModel runs again.
        this.uiState = viewModel == null ? null : viewModel.getUiState();
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        setViewModel((AlmanacDetailsViewModel) variable);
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
        synchronized (this) {
            dirty = false;
        }
        // Without a ui state, the views keep their values from the layout.
        if (uiState == null) {
            return;
        }
        // Only the title and the has-description flag are observed; the description text is read
        // on each pass, but a change to it alone does not trigger one.
        updateRegistration(0, uiState.getObservableTitle());
        updateRegistration(1, uiState.getHasDescription());
        titleView.setText(uiState.getObservableTitle().get());
        descriptionView.setText(uiState.getDescription());
        // For example, when hasDescription is false the description is hidden with GONE, even
        // though its text was just set.
        descriptionView.setVisibility(uiState.getHasDescription().get() ? View.VISIBLE : View.GONE);
    }
}
