/*
 * Binds a holiday card to the HolidayItemViewModel held in calvoRio. Each rebind registers eight
 * of the model's observables at local ids 0 to 7. It then sets the texts, the visibility of the
 * description and countdown, and the card colour, and loads the picture with Glide. One dirty
 * flag, read and written under a lock, records that a rebind is needed: setCalvoRio and
 * invalidateAll set it and request a rebind, and executeBindings returns early when the flag is
 * clear.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.CalvoRioBinding;
import com.bumptech.glide.Glide;
import com.velrobex.thailandcalendar.R;
import holidays.ui.HolidayItemViewModel;

/**
 * Binds item_holiday (a holiday card) to HolidayItemViewModel: title, description, date and
 * countdown texts, the picture (URL first, else the resource) and the card colour. A tap on the card
 * reports onItemClick, a long press onItemLongClick.
 */
public class ItemHolidayBinding extends CalvoRioBinding {

    /**
     * Starts true, so hasPendingBindings reports work before the first pass.
     */
    private boolean dirty = true;

    public ItemHolidayBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root card at 0 and its five child views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ItemHolidayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        root.setTag(null);
        iconImage.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        dateText.setTag(null);
        typeText.setTag(null);
        setRootTag(root);
        cardView.setOnClickListener(v -> {
            // Copied to a local so that the null check and the listener call use the same model.
            HolidayItemViewModel model = calvoRio;
            if (model != null) {
                model.getListener().onItemClick(model.getPosition(), model.getItem());
            }
        });
        cardView.setOnLongClickListener(v -> {
            HolidayItemViewModel model = calvoRio;
            if (model == null) {
                // With no model, the long press is not consumed.
                return false;
            }
            model.getListener().onItemLongClick(model.getPosition(), model.getItem());
            return true;
        });
        invalidateAll();
    }

    @Override
    public void setCalvoRio(HolidayItemViewModel calvoRio) {
        this.calvoRio = calvoRio;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        setCalvoRio((HolidayItemViewModel) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField and its relatives notify with field id 0, the id for a change of the
        // whole value; notifications with any other id do not dirty the binding.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Returns without touching the views when no change has been recorded since the last
            // pass.
            if (!dirty) {
                return;
            }
            dirty = false;
        }
        HolidayItemViewModel model = calvoRio;
        // Registration runs before the null check, so with no model each slot is released by
        // passing null.
        updateRegistration(0, model == null ? null : model.getTitle());
        updateRegistration(1, model == null ? null : model.getDescription());
        updateRegistration(2, model == null ? null : model.getDate());
        updateRegistration(3, model == null ? null : model.getCountDown());
        updateRegistration(4, model == null ? null : model.getBackgroundColorResId());
        // The image URL is read below but not registered, so only a change of the resource id
        // triggers a new picture load.
        updateRegistration(5, model == null ? null : model.getImageResId());
        updateRegistration(6, model == null ? null : model.getHasDescription());
        updateRegistration(7, model == null ? null : model.getHasCountDown());
        if (model == null) {
            return;
        }
        TextViewBindingAdapter.setText(titleText, model.getTitle().get());
        TextViewBindingAdapter.setText(subtitleText, model.getDescription().get());
        subtitleText.setVisibility(model.getHasDescription().get() ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(dateText, model.getDate().get());
        TextViewBindingAdapter.setText(typeText, model.getCountDown().get());
        typeText.setVisibility(model.getHasCountDown().get() ? View.VISIBLE : View.GONE);
        int colorResId = model.getBackgroundColorResId().get();
        // A colour resource of 0 leaves the card's current background in place.
        if (colorResId != 0) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.getContext(), colorResId));
        }
        String imageUrl = model.getImageUrl().get();
        // Example: a null or empty URL with resource id R loads R, boxed as an Integer model; any
        // non-empty URL is loaded instead.
        Object image = imageUrl == null || imageUrl.isEmpty() ? (Object) model.getImageResId().get() : imageUrl;
        // The placeholder drawable shows while Glide loads the picture.
        Glide.with(iconImage).load(image).placeholder(R.drawable.image_placeholder).into(iconImage);
    }
}
