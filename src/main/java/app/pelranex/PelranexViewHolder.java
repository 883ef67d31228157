/*
 * Row holder that inflates a data-bound layout. On each bind, it wraps the day string in a
 * PelranexItemViewModel, using the color flag fixed when the holder was created.
 */
package app.pelranex;

import android.content.Context;
import android.view.LayoutInflater;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.thailandcalendar.R;

import app.databinding.NotificationItemBinding;

import ui.base.ItemViewHolder;

public final class PelranexViewHolder extends ItemViewHolder {
   public NotificationItemBinding binding;
   public Context context;
   public boolean isAuspicious;

   public PelranexViewHolder(NotificationItemBinding binding, Context context, boolean isAuspicious) {
      super(binding.getRoot());
      this.binding = binding;
      this.context = context;
      this.isAuspicious = isAuspicious;
   }

   public static PelranexViewHolder create(ViewGroup parent, boolean isAuspicious) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Inflated without attaching to the parent, because RecyclerView attaches rows itself.
      NotificationItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_pelranex_activity, parent, false);
      return new PelranexViewHolder(binding, parent.getContext(), isAuspicious);
   }

   @Override
   public final void bindItem(int position, Object data) {
      // data must be a String; a new view model is built on every bind.
      this.binding.setItem(new PelranexItemViewModel(this.context, (String)data, this.isAuspicious));
      // Applies the binding now, so the row shows its new text and color before it is laid out.
      this.binding.executePendingBindings();
   }
}
