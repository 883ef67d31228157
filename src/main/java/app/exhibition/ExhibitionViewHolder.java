/*
 * Binds an exhibition row by wrapping each bound item in a new ExhibitionItemViewModel.
 */
package app.exhibition;

import android.content.Context;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;

import databinding.ItemExhibitionBinding;

import ui.base.ItemViewHolder;

public final class ExhibitionViewHolder extends ItemViewHolder {

    public ItemExhibitionBinding binding;

    public RoundedImageView imageView;

    public static final int DEFAULT_VALUE = 0;

    public Context context;

    public String currentFilter;

    public ExhibitionViewHolder(ItemExhibitionBinding binding, Context context) {
        super(binding.getRoot());
        this.binding = binding;
        this.imageView = binding.imageView;
        this.context = context;
        this.currentFilter = null;
    }

    @Override
    public final void bindItem(int position, Object obj) {
        // Builds a new view model on every bind, so a recycled row never keeps the values of the
        // previous item; the bound object must be an Exhibition.
        ExhibitionItemViewModel exhibitionItemViewModel = new ExhibitionItemViewModel((Exhibition) obj, position, null, this.currentFilter, this.context, this.imageView);
        this.binding.setViewModel(exhibitionItemViewModel);
        // Applies the bindings now instead of on the next frame, so the row shows the new item
        // before it is laid out.
        this.binding.executePendingBindings();
    }
}
