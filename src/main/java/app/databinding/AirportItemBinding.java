/*
 * Binds one airport row card to an AirportItemViewModel: the name and code fields fill two text
 * views, iconVisible shows or hides the icon, and a tap on the container layout goes back to the
 * view model's listener. setViewModel, invalidateAll and the observable-field callbacks record
 * pending work as bits in dirtyFlags, and each path leads to a rebind request. executeBindings
 * later takes and clears those bits in one locked step and updates only the views whose bits are
 * set. The constructor calls invalidateAll last, so the first pass attaches the click listener and
 * fills every view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import airport.AirportItemViewModel;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport;
import com.velrobex.yunocalendar.revamp.data.remote.model.CometariAirport;
import listeners.PositionClickListener;
import ui.base.BaseViewModel;

public final class AirportItemBinding extends CardBinding implements PositionClickListener.PositionCallback {

    /**
     * This row uses only source id 1, so onPositionClicked ignores the id it receives.
     */
    public final PositionClickListener clickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with the full-refresh
     * bit 0x10, which every mask in executeBindings includes.
     */
    public long dirtyFlags = -1L;

    public final IconTextView iconView;
    public final LinearLayout containerLayout;
    public final TextView nameView;
    public final TextView codeView;


    public AirportItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots with no id map: index 0 is the card root, and 1 to 4 are the icon, container,
        // name and code views, in the order they are cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private AirportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[0]);

        // The layout tags used to find these views are cleared once the views are held in fields.
        cardView.setTag(null);
        iconView = ((IconTextView) bindings[1]);
        iconView.setTag(null);
        containerLayout = ((LinearLayout) bindings[2]);
        containerLayout.setTag(null);
        nameView = ((TextView) bindings[3]);
        nameView.setTag(null);
        codeView = ((TextView) bindings[4]);
        codeView.setTag(null);
        // Storing the binding under R.id.dataBinding lets a later lookup on the root view return
        // this instance.
        root.setTag(R.id.dataBinding, this);
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reads viewModel once, so a concurrent setViewModel cannot swap it between the null check and
     * the calls. An airport takes precedence: cometariAirport is reported only when airport is
     * null. Nothing happens when both are null or no view model is bound.
     */
    @Override
    public final void onPositionClicked(int sourceId) {
        // localize variables for thread safety
        AirportItemViewModel vM = viewModel;
        // viewModel != null
        boolean viewModelNotNull = false;


        viewModelNotNull = (vM) != (null);
        if (viewModelNotNull) {


            Airport airport = vM.airport;
            if (airport != null) {
                vM.listener.onAirportSelected(vM.position, airport);
            } else {
                CometariAirport cometariAirport = vM.cometariAirport;
                if (cometariAirport != null) {
                    vM.listener.onCometariAirportSelected(vM.position, cometariAirport);
                }
            }
        }
    }

    /**
     * Stays true from construction until the first executeBindings clears the bits, and again
     * after any field change or view model swap.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs 0x10, and no work is lost, because 0x10 is in every executeBindings
     * mask: all three fields are re-read and the click listener is reattached.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 is name, 1 is
     * code, 2 is iconVisible. A true return makes the base class schedule a rebind. Unknown slots
     * return false.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelCode((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelIconVisible((ObservableField<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 raises the name bit. Any other id is reported as no change. The code and
     * iconVisible handlers below follow the same rule.
     */
    private boolean onChangeViewModelName(ObservableField<String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCode(ObservableField<String> viewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIconVisible(ObservableField<Boolean> viewModelIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Variable id 1 is the view model. Any other id returns false so the caller knows the value
     * was not taken. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((AirportItemViewModel) (Object) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 is in the name, code and icon masks. Replacing the view model therefore re-reads all
     * three fields and moves their registrations to the new observables, but leaves the click
     * listener untouched.
     */
    @Override
    public final void setViewModel(AirportItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the same lock means a change that arrives while views are
        // being set raises its bit again and is handled on the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> viewModelName = null;
        int viewModelIconVisibleViewVISIBLEViewGONE = 0;
        AirportItemViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelCode = null;
        String viewModelNameGet = null;
        ObservableField<Boolean> viewModelIconVisible = null;
        Boolean viewModelIconVisibleGet = null;
        String viewModelCodeGet = null;

        // 0x1f is the union of all five input bits. Example: after only a name change the flags
        // are 0x1, so only the 0x19 block runs and only nameView is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                // Registering slot 0 even with null detaches the listener from the previous name
                // field, so a replaced view model stops triggering this binding.
                updateRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.code;
                }
                updateRegistration(1, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet = viewModelCode.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.iconVisible
                    viewModelIconVisible = viewModel.iconVisible;
                }
                updateRegistration(2, viewModelIconVisible);


                if (viewModelIconVisible != null) {
                    // read viewModel.iconVisible.get()
                    viewModelIconVisibleGet = viewModelIconVisible.get();
                }
                // a missing value counts as false
                boolean viewModelIconVisibleUnboxed = viewModelIconVisibleGet != null && viewModelIconVisibleGet;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelIconVisibleUnboxed) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.iconVisible.get() ? View.VISIBLE : View.GONE
                viewModelIconVisibleViewVISIBLEViewGONE = (viewModelIconVisibleUnboxed) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // The icon uses GONE, not INVISIBLE, so it takes no layout space whenever the flag is
            // false or missing.
            this.iconView.setVisibility(viewModelIconVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener does not depend on the view model, so only the full-refresh bit
            // reattaches it.
            this.containerLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.nameView,
                                         viewModelNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.codeView, viewModelCodeGet);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.name
//   flag 1 (0x2L): viewModel.code
//   flag 2 (0x4L): viewModel.iconVisible
//   flag 3 (0x8L): viewModel
//   flag 4 (0x10L): null
//   flag 5 (0x20L): viewModel.iconVisible.get() ? View.VISIBLE : View.GONE
//   flag 6 (0x40L): viewModel.iconVisible.get() ? View.VISIBLE : View.GONE
//  flag mapping end
