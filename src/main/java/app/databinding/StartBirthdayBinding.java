/*
 * Binds a start-birthday layout so that its inner content layout gets a click listener, and
 * accepts a Main2ViewModel as its model. The constructor maps four view slots, keeps the content
 * layout, creates the listener and then calls invalidateAll. That call sets flag value 2, which is
 * the only bit executeBindings acts on. Setting the model raises bit 1, which triggers a rebind
 * pass that changes no view. Because no observable is registered, onFieldChange never asks for a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.thailandcalendar.R;
import listeners.GeneratedClickListener;

public final class StartBirthdayBinding extends HeaderBaseBinding implements GeneratedClickListener.ClickHandler {
    /**
     * Bit 1 records a new model, and bit 2 records a full invalidate.
     */
    public long mDirtyFlags;
    public final GeneratedClickListener clickListener;
    public final LinearLayout contentLayout;
    /**
     * Indices 2 and 3 come from these ids, while indices 0 and 1 are tagged views in the layout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.card_view_start_birthday_screen, 2);
        VIEW_IDS.put(R.id.icon_text_view_start_birthday_screen, 3);
    }
    
    public StartBirthdayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS);
        // Views held only by the layout; cast for their type checks.
        CardView startBirthdayCard = (CardView)bindings[2];
        IconTextView startBirthdayIcon = (IconTextView)bindings[3];
        this.mDirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout)bindings[1];
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener is built with id 1 and with this binding as its handler. It is attached to
        // a view only in executeBindings.
        this.clickListener = new GeneratedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int viewId) {
        Main2ViewModel birthdayModel = this.model;
        if (birthdayModel != null) {
            birthdayModel.getClass();
            throw null;
        }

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
            // Only bit 2 gates the listener attachment in executeBindings, so clicks are wired up
            // through this call.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object var) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.model = (Main2ViewModel) var;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // A model change alone (bit 1) skips this step. The click path reads this.model only at
        // the moment of the tap.
        if ((dirtyFlags & 2L) != 0L) {
            this.contentLayout.setOnClickListener(this.clickListener);
        }

    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
}
