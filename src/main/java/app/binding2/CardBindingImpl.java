/*
 * Binds a StringItemViewModel to a card: its observable text fills the title view, and clicks on
 * the card are passed to the model's item listener. setModel and changes to the observed text set
 * bits in dirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under
 * the lock and refreshes only what they cover. The click listener is attached during the
 * full-invalidation pass that the constructor triggers.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import app.stringlist.StringItemViewModel;

import callback.ClickCallback;

import com.velrobex.thailandcalendar.R;

import ui.base.BaseViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CardBindingImpl extends CardBinding implements ClickCallback.Listener {
    public final TextView titleView;
    public final ClickCallback clickListener;
    /**
     * Bit 1 means the model's text changed, bit 2 means the model was replaced, and bit 4 means a
     * full invalidation; all reads and writes hold the instance lock.
     */
    public long dirtyFlags;

    public CardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two view slots are mapped, with the root card at index 0 and the title text at index 1;
        // no include or id map is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CardView)bindings[0]);
        // Every bit starts set, but invalidateAll below overwrites this with 4 before any binding
        // pass runs.
        this.dirtyFlags = -1L;
        this.cardView.setTag((Object)null);
        this.titleView = (TextView)bindings[1];
        this.titleView.setTag((Object)null);
        // Storing the binding on the root view lets the data-binding library find it again from
        // that view.
        root.setTag(R.id.dataBinding, this);
        // Card clicks go through this callback into onClick below.
        this.clickListener = new ClickCallback(this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only bit 4 is set, yet executeBindings' mask 7 includes it, so a full invalidation
            // re-reads the text and also reattaches the click listener.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0:
                // Slot 0 holds the model's text field, which executeBindings registers.
                return this.onChangeModelText((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelText(ObservableField<String> modelText, int fieldId) {
        // Field id 0 is the library's whole-object change id; other ids are ignored and report no
        // change.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted and routed to setModel; any other id returns false and is
        // not stored.
        if (1 == variableId) {
            this.setModel((StringItemViewModel) (Object) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setModel(StringItemViewModel Model) {
        this.model = Model;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        // requestRebind schedules executeBindings, which picks up bit 2 and re-reads the new
        // model's text.
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        StringItemViewModel model = this.model;
        String text = null;
        // The mask is 7, which is 1 | 2 | 4. For example, dirtyFlags 2 (a new model) gives 2, so
        // the text is re-read, while 0 skips the text entirely.
        long textValue = dirtyFlags & 7L;

        if (textValue != 0L) {
            ObservableField observableField = null;
            if (model != null) {
                observableField = model.text;
            }

            // Registering slot 0 with the current field, or with null when there is no model,
            // moves the change listener away from any previous model's text.
            updateRegistration(0, observableField);
            if (observableField != null) {
                text = (String)observableField.get();
            }
        }

        // The click listener is attached only on a full invalidation, which after construction
        // happens again only through another invalidateAll call.
        if ((dirtyFlags & 4L) != 0L) {
            this.cardView.setOnClickListener(this.clickListener);
        }

        if (textValue != 0L) {
            // With no model or no text field, text stays null and the title is cleared.
            TextViewBindingAdapter.setText(this.titleView, text);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        StringItemViewModel model = this.model;

        // A click does nothing without a model or an item listener. The listener receives the
        // model's position and value field, not the observable text shown in the title.
        if (model != null) {
            StringItemViewModel.ItemClickListener listener = model.listener;
            if (listener != null) {
                String text = model.value;
                listener.onItemClick( model.position, text);
            }
        }
    }
}
