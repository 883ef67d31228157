package app.stringlist;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.CardBinding;
import app.birthday.ViewHolderFactory;
import app.footer.BirthdayViewHolderFactory;
import app.footer.FooterView.BirthdayActionListener;

import com.velrobex.thailandcalendar.R;

import java.util.ArrayList;

import ui.base.ItemViewHolder;

/**
 * Adapter for a [RecyclerView] that shows a list of strings.
 */
public final class StringListAdapter extends RecyclerView.d_2 {

    /**
     * May be null, and the item count then reports 0.
     */
    public ArrayList<String> items;

    /**
     * May stay null; itemListener checks it, so clicks are then dropped.
     */
    public StringItemViewModel.ItemClickListener listener;

    public StringListAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public final int e() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void i(RecyclerView.y_2 holder, int position) {
        final ItemViewHolder stringHolder = (ItemViewHolder) holder;
        stringHolder.bindItem(position, items.get(position));
    }

    @Override
    public final RecyclerView.y_2 j(RecyclerView parent, int viewType) {
        final ItemViewHolder viewHolder;

        if (viewType != 1) {
            // g always returns 1, so only the string-item branch runs here. Types 2 and others
            // would build footer-style holders.
            viewHolder = viewType != 2 ? BirthdayViewHolderFactory.create(parent, footerListener) : ViewHolderFactory.create(parent);
        } else {
            // Holders get the forwarding itemListener, not listener, so listener can be set or
            // replaced after holders exist.
            StringItemViewModel.ItemClickListener clickListener = itemListener;
            int typeItem = StringViewHolder.TYPE_ITEM;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int flags = CardBinding.FLAGS;
            DataBinderMapperImpl mapper = g_2.a;
            CardBinding binding = (CardBinding) ViewDataBinding.b0(inflater, R.layout.item_string, parent, false, null);
            viewHolder = new StringViewHolder(binding, clickListener);
        }

        return viewHolder;
    }

    @Override
    public final int g(int position) {
        return 1;
    }

    public StringItemViewModel.ItemClickListener itemListener = new StringItemViewModel.ItemClickListener() {
        @Override
        public void onItemClick(int position, String value) {
            if (listener != null) {
                listener.onItemClick(position, value);
            }
        }

        @Override
        public void onActionClick() {
            if (listener != null) {
                listener.onActionClick();
            }
        }


    };

    /**
     * Footer clicks go through itemListener so they share its null check on listener.
     */
    public BirthdayActionListener footerListener = new BirthdayActionListener() {
        @Override
        public void onActionClick() {
            itemListener.onActionClick();
        }
    };

}
