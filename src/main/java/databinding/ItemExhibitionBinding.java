/*
 * Binds an exhibition row to an ExhibitionItemViewModel. The constructor takes the image view from
 * slot 1 and five text views from slots 2 to 6. Each rebind registers the model's five text fields
 * at local ids 0 to 4 and the image URL at 5, copies the texts in the same order, and loads the
 * image with 0 as the resource argument. There is no dirty flag: every invalidation, setter call
 * or observed change just schedules a rebind, and hasPendingBindings always returns false.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrobex.thailandcalendar.R;

import app.binding.BindingAdapters;
import app.exhibition.ExhibitionItemViewModel;

/**
 * Binding of layout item_exhibition, a row of the exhibition list: its image, name, category, dates,
 * place and countdown.
 */
public class ItemExhibitionBinding extends ViewDataBinding {

    public final RoundedImageView imageView;
    /**
     * texts[i] comes from slot i + 2 and shows fields[i] of executeBindings: name, category,
     * dates, place and countdown, in that order.
     */
    private final TextView[] texts = new TextView[5];
    public ExhibitionItemViewModel viewModel;

    public ItemExhibitionBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the image at 1 and the texts at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ItemExhibitionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots: five texts plus the image URL.
        super(bindingComponent, root, 6);
        ((View) bindings[0]).setTag(null);
        imageView = (RoundedImageView) bindings[1];
        imageView.setTag(null);
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (TextView) bindings[i + 2];
            texts[i].setTag(null);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setViewModel((ExhibitionItemViewModel) variable);
        return true;
    }

    public void setViewModel(ExhibitionItemViewModel viewModel) {
        this.viewModel = viewModel;
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        // With no model, the views keep what they last showed and nothing is re-registered.
        if (viewModel == null) {
            return;
        }
        // get() is cast to CharSequence, so each of these fields must hold a CharSequence or null;
        // the order must match texts.
        ObservableField<?>[] fields = {viewModel.eventName, viewModel.categoryName, viewModel.dateRange,
                viewModel.location, viewModel.countdownText};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
            TextViewBindingAdapter.setText(texts[i], (CharSequence) fields[i].get());
        }
        updateRegistration(5, viewModel.imageUrl);
        BindingAdapters.loadRoundedImage(imageView, viewModel.imageUrl.get(), 0);
    }
}
