/*
 * Creates the rows of an exhibition list for a RecyclerView and picks a holder type by view type.
 */
package app.exhibition;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.thailandcalendar.R;

import app.footer.BirthdayViewHolderFactory;
import databinding.ItemExhibitionBinding;
import app.birthday.ViewHolderFactory;

import ui.base.ItemViewHolder;

public final class ExhibitionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public final int getItemViewType(int i) {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 inflates item_exhibition without attaching it to the parent, because RecyclerView
        // attaches rows itself; type 2 uses ViewHolderFactory, and any other type uses the
        // birthday factory with a null second argument.
        return i != 1 ? i != 2 ? BirthdayViewHolderFactory.create(viewGroup, null) : ViewHolderFactory.create(viewGroup) : new ExhibitionViewHolder((ItemExhibitionBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_exhibition, viewGroup, false, null), viewGroup.getContext());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        throw null;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }
}
