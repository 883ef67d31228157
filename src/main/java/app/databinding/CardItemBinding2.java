/*
 * Binds a card layout, a LinearLayout inside a CardView, to a DayItem held as cardState, using a
 * bit set of dirty flags to decide which views to refresh. setVariable and the six onChange
 * handlers only set bits and ask for a rebind. executeBindings later takes the bits under the
 * lock, clears them and touches just the views whose masks match. Bits 1 to 32 stand for the six
 * observable slots, 64 for a new cardState and 128 for a full pass from invalidateAll, which the
 * constructor runs last so the first pass also attaches the click listener.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import items.DayItem;
import listeners.PositionClickListener;
import ui.base.BaseViewModel;

public final class CardItemBinding2 extends DiscoveryCardBinding implements PositionClickListener.PositionCallback {
    /**
     * Click callback with this binding as its target; it is attached to the root LinearLayout only
     * on a full pass.
     */
    public final PositionClickListener mCallback0;
    /**
     * Pending-change bits, guarded by synchronized blocks in the setters, handlers and
     * executeBindings because changes may arrive while a pass runs.
     */
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    public CardItemBinding2(DataBindingComponent component, View root) {
        // No id map is passed, so mapBindings finds all six slots by their layout tags.
        this(component, root, mapBindings(component, root, 6, null, null));
    }

    // The views are looked up once and handed on through this constructor
    private CardItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 is the card, 2 the icon, 3 the subtitle, 4 the date and 5 the title; slot 1, the
        // LinearLayout, is kept here as mboundView0.
        super(component, root, (CardView) bindings[0], (IconTextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        // Clearing the tags that mapBindings used to find each view frees them once the lookup is
        // done.
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // The callback must exist before invalidateAll, because the first pass attaches it.
        this.mCallback0 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 128 alone forces a full pass, since every mask tested in executeBindings (255,
            // 193 to 224, and 128) contains it.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is known; any other id returns false so the caller can tell it was
        // not taken.
        if (1 != variableId) {
            variableSet = false;
        } else {
            this.cardState = (DayItem) (Object) variable;
            synchronized (this) {
                // Bit 64 is in every slot mask (193 to 224) but is not 128, so a new cardState
                // refreshes each dependent view without reattaching the click listener.
                this.mDirtyFlags |= 64;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the slot: 0 title, 1 date, 2 secondary text, 3 enable checkbox, 4
        // show checkbox, 5 title color, each marked by bit 1 << id.
        switch (localFieldId) {
            case 0:
                return onChangeCardStateTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeCardStateDate((ObservableField) object, fieldId);
            case 2:
                return onChangeCardStateSecondaryText((ObservableField) object, fieldId);
            case 3:
                return onChangeCardStateEnableCheckbox((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeCardStateShowCheckbox((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeCardStateTitleColor((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCardStateTitle(ObservableField<String> observableField, int fieldId) {
        // Only field id 0, the whole-value change an observable reports, marks the slot; returning
        // true makes the library schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeCardStateDate(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeCardStateSecondaryText(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeCardStateEnableCheckbox(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeCardStateShowCheckbox(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeCardStateTitleColor(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        int cardStateShowCheckboxViewVISIBLEViewGONE;
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a change arriving during the pass sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: the date field alone changing gives bits 2; 2 & 194 is nonzero while every
        // other mask gives 0, so only slot 1 and dateView are touched.
        if ((dirtyFlags & 255) != 0) {
            if ((dirtyFlags & 193) != 0) {
                updateRegistration(0, (androidx.databinding.Observable) null);
            }
            if ((dirtyFlags & 194) != 0) {
                updateRegistration(1, (androidx.databinding.Observable) null);
            }
            if ((dirtyFlags & 196) != 0) {
                updateRegistration(2, (androidx.databinding.Observable) null);
            }
            if ((dirtyFlags & 200) != 0) {
                updateRegistration(3, (androidx.databinding.Observable) null);
            }
            if ((dirtyFlags & 208) != 0) {
                updateRegistration(4, (androidx.databinding.Observable) null);
                if ((dirtyFlags & 208) != 0) {
                    dirtyFlags |= 256;
                }
                // The value 8 is View.GONE and is applied to iconView below whenever bit 16, 64 or
                // 128 is set.
                cardStateShowCheckboxViewVISIBLEViewGONE = 8;
            } else {
                cardStateShowCheckboxViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 224) != 0) {
                updateRegistration(5, (androidx.databinding.Observable) null);
            }
        } else {
            cardStateShowCheckboxViewVISIBLEViewGONE = 0;
        }
        if ((dirtyFlags & 200) != 0) {
            this.iconView.setEnabled(false);
        }
        if ((dirtyFlags & 196) != 0) {
            TextViewBindingAdapter.setText(this.iconView, null);
        }
        if ((dirtyFlags & 208) != 0) {
            this.iconView.setVisibility(cardStateShowCheckboxViewVISIBLEViewGONE);
        }
        // Bit 128 is set by invalidateAll and not by setVariable or any field handler, so the
        // listener is attached once per full pass.
        if ((dirtyFlags & 128) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback0);
        }
        // titleView follows the title-color slot (32), subtitleView the title slot (1) and
        // dateView the date slot (2).
        if ((dirtyFlags & 224) != 0) {
            TextViewBindingAdapter.setText(this.titleView, null);
        }
        if ((dirtyFlags & 193) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, null);
        }
        if ((dirtyFlags & 194) != 0) {
            TextViewBindingAdapter.setText(this.dateView, null);
        }
    }

    @Override // listeners.PositionClickListener.PositionCallback
    public final void onPositionClicked(int position) {
        DayItem cardState = this.cardState;
        if (cardState != null) {
            cardState.getClass();
            throw null;
        }
    }
}
