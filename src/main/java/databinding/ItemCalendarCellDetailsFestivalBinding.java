/*
 * Binds a festival row to a HolidayItemViewModel through the fields of RoundedItemBinding. Each
 * rebind registers the item's title, date and image URL observables at local ids 0 to 2, writes
 * the two texts, and loads the image through BindingAdapters.loadRoundedImage with the item's
 * resource id as the last argument. Changes are kept as bits in dirtyFlags under a lock. Taps and
 * long taps on the root are forwarded to the item's listener with its position.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrobex.thailandcalendar.R;

import app.binding.BindingAdapters;
import app.databinding.RoundedItemBinding;
import holidays.ui.HolidayItemViewModel;

/**
 * Binding of layout item_calendar_cell_details_festival, a festival row of the day details: its image,
 * title and date; a tap or long tap goes to the row's listener.
 */
public class ItemCalendarCellDetailsFestivalBinding extends RoundedItemBinding {

    /**
     * One bit per source: local ids 0 to 2 set bits 1, 2 and 4, and a new item or full
     * invalidation sets 8. Starting at -1 makes the binding report pending work before the first
     * pass.
     */
    private long dirtyFlags = -1L;

    public ItemCalendarCellDetailsFestivalBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots with no id table, so only views carrying binding tags fill them: the
        // container at 0, then the image and the two texts at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemCalendarCellDetailsFestivalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RoundedImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        imageView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        root.setOnClickListener(v -> {
            if (item != null) item.getListener().onItemClick(item.getPosition(), item.getItem());
        });
        root.setOnLongClickListener(v -> {
            if (item != null) item.getListener().onItemLongClick(item.getPosition(), item.getItem());
            // The long press is consumed only when an item is bound.
            return item != null;
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings ignores which bits are set, so replacing the flags with 8 loses
            // nothing it would use.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setItem((HolidayItemViewModel) variable);
        return true;
    }

    @Override
    public void setItem(HolidayItemViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        // Notifies observers of this binding's property 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: a date change arrives with local id 1 and sets 1L << 1 = 2.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so a change that arrives during the pass sets a new bit and schedules
            // another rebind.
            dirtyFlags = 0;
        }
        ObservableField<String> title = item != null ? item.getTitle() : null;
        ObservableField<String> date = item != null ? item.getDate() : null;
        ObservableField<String> imageUrl = item != null ? item.getImageUrl() : null;
        updateRegistration(0, title);
        updateRegistration(1, date);
        updateRegistration(2, imageUrl);
        TextViewBindingAdapter.setText(titleView, title != null ? title.get() : null);
        TextViewBindingAdapter.setText(subtitleView, date != null ? date.get() : null);
        // The image is loaded only when an item is bound; with none, both texts are set to null
        // and the image view keeps its last picture.
        if (item != null) {
            // The resource id is read here but not registered, so its new value shows only on a
            // rebind caused by some other change.
            BindingAdapters.loadRoundedImage(imageView, imageUrl != null ? imageUrl.get() : null, item.getImageResId().get());
        }
    }
}
