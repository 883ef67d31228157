/*
 * RecyclerView adapter that shows a list of day strings and binds each row through a
 * PelranexViewHolder.
 */
package app.pelranex;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.base.ItemViewHolder;

/**
 * Every holder is created with isAuspicious false, so all rows get the pelranex_ji color.
 */
public final class PelranexListAdapter extends RecyclerView.Adapter {
   public ArrayList<String> days;

   public PelranexListAdapter(ArrayList<String> days) {
      this.days = days;
   }

   @Override
   public final int getItemCount() {
      ArrayList<String> days = this.days;
      int length;
      // A null list counts as empty, so the adapter shows zero rows instead of failing.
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
      // viewType is ignored, so every row uses the same holder and layout.
      return PelranexViewHolder.create(parent, false);
   }
}
