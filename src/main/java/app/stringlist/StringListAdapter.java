/*
 * Binds a list of strings into rows. getItemViewType always returns 1, so onCreateViewHolder
 * inflates item_string and creates a StringViewHolder wired to itemListener. itemListener forwards
 * to the public listener only when that is non-null. footerListener sends footer actions through
 * the same path.
 */
package app.stringlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.CardBinding;
import app.birthday.ViewHolderFactory;
import app.footer.BirthdayViewHolderFactory;
import footer.FooterView.BirthdayActionListener;

import com.velrobex.thailandcalendar.R;

import java.util.ArrayList;

import ui.base.ItemViewHolder;

/**
 * Adapter for a [RecyclerView] that shows a list of strings.
 */
public final class StringListAdapter extends RecyclerView.Adapter {

    /**
     * A null list makes the count 0, so onBindViewHolder is never asked to read it.
     */
    public ArrayList<String> items;

    /**
     * Read on every event rather than captured, so it can be set, replaced or cleared after
     * holders exist.
     */
    public StringItemViewModel.ItemClickListener listener;

    public StringListAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder stringHolder = (ItemViewHolder) holder;
        // The holder receives the raw string and its position and builds its own model from them.
        stringHolder.bindItem(position, items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemViewHolder viewHolder;

        if (viewType != 1) {
            // getItemViewType always returns 1, so only the string-item branch runs here. Types 2 and others
            // would build footer-style holders.
            viewHolder = viewType != 2 ? BirthdayViewHolderFactory.create(parent, footerListener) : ViewHolderFactory.create(parent);
        } else {
            StringItemViewModel.ItemClickListener clickListener = itemListener;
            int typeItem = StringViewHolder.TYPE_ITEM;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToParent is false because RecyclerView adds the row view itself.
            CardBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_string, parent, false);
            viewHolder = new StringViewHolder(binding, clickListener);
        }

        return viewHolder;
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    /**
     * Passed to every string holder; each event checks listener at call time, so events are
     * dropped while it is null.
     */
    public StringItemViewModel.ItemClickListener itemListener = new StringItemViewModel.ItemClickListener() {
        @Override
        public void onItemClick(int position, String value) {
            if (listener != null) {
                listener.onItemClick(position, value);
            }
        }

        @Override
        public void onAction() {
            if (listener != null) {
                listener.onAction();
            }
        }


    };

    /**
     * Footer holders get this, so their action reaches listener by the same null-checked route as
     * rows.
     */
    public BirthdayActionListener footerListener = new BirthdayActionListener() {
        @Override
        public void onAction() {
            itemListener.onAction();
        }
    };

}
