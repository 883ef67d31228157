/*
 * Adapter for day strings whose rows get the auspicious or the other color, depending on
 * showAuspicious.
 */
package app.pelranex;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.base.ItemViewHolder;

public final class PelranexToggleAdapter extends RecyclerView.Adapter {
   public ArrayList<String> days;
   /**
    * Read only in onCreateViewHolder; changing it affects only holders created afterwards, because
    * existing holders keep their own flag.
    */
   public boolean showAuspicious;

   public PelranexToggleAdapter(ArrayList<String> days) {
      this.days = days;
      this.showAuspicious = true;
   }

   @Override
   public final int getItemCount() {
      ArrayList<String> days = this.days;
      int length;
      // A null days list yields zero rows.
      if (days == null) {
         length = 0;
      } else {
         length = days.size();
      }

      return length;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((ItemViewHolder)holder).bindItem(position, this.days.get(position));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return PelranexViewHolder.create(parent, this.showAuspicious);
   }
}
