/*
 * Shows a list of calendar accounts in a RecyclerView, one account row per entry.
 * onCreateViewHolder builds an AccountViewHolder that is given the adapter's itemListener, and
 * onBindViewHolder hands each account and its position to that holder's bindItem. The view models
 * built during binding call itemListener. itemListener forwards each event to the public listener
 * field only when one is set, so callers may assign or swap that field after construction. Footer
 * actions reach the same listener through calendarListener.
 */
package app.calendar.account;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.calendar2u.data.model.NcCalendarAccount;
import com.velrobex.thailandcalendar.R;

import app.footer.BirthdayViewHolderFactory;
import footer.FooterView;
import databinding.ItemCalendarAccountBinding;
import app.birthday.ViewHolderFactory;

import java.util.ArrayList;

import ui.base.ItemViewHolder;

public final class AccountAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; a null list makes getItemCount report zero rows.
     */
    public ArrayList<NcCalendarAccount> accounts;


    public AccountAdapter(ArrayList<NcCalendarAccount> accounts) {
        this.accounts = accounts;
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0: accounts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NcCalendarAccount account = accounts.get(position);
        // The cast holds because every branch of onCreateViewHolder produces an ItemViewHolder.
        ItemViewHolder viewHolder = (ItemViewHolder)holder;
        viewHolder.bindItem(position, account);
    }

    /**
     * Outer receiver of row events; while it is null, itemListener drops every event.
     */
    public AccountItemViewModel.AccountItemListener listener;

    /**
     * Stable forwarder handed to each holder at creation. It reads listener at call time, so a
     * listener set later still gets events from rows already built.
     */
    public AccountItemViewModel.AccountItemListener itemListener = new AccountItemViewModel.AccountItemListener() {
        @Override
        public void onAccountChecked(NcCalendarAccount account, int position, boolean selected) {
            if(listener != null){
                listener.onAccountChecked(account, position, selected);
            }
        }

        @Override
        public void onAction() {
            if(listener != null){
                listener.onAction();
            }
        }

        @Override
        public void onAccountClick(int position, NcCalendarAccount account) {
            if(listener != null){
                listener.onAccountClick(position, account);
            }
        }

        @Override
        public void onAccountLongClick(int position, NcCalendarAccount account) {
            if(listener != null){
                listener.onAccountLongClick(position, account);
            }
        }
    };


    /**
     * Footer action callback, routed into itemListener.onAction so it reaches listener under the
     * same null check.
     */
    public FooterView.BirthdayActionListener calendarListener = new FooterView.BirthdayActionListener(){
        @Override
        public void onAction() {
            itemListener.onAction();
        }
    };

    @Override
    public int getItemViewType(final int position) {
        // Every position reports type 1, which onCreateViewHolder maps to the account item layout.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        ItemViewHolder holder;
        switch (type) {
            case 1:
                // attachToRoot is false because RecyclerView attaches the row view itself; the
                // null binding component selects the default one.
                ItemCalendarAccountBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_calendar_account, parent, false, null);
                holder = new AccountViewHolder(binding, parent.getContext(), itemListener);
                break;

            case 2:
                holder = ViewHolderFactory.create(parent);
                break;

            default:
                holder = BirthdayViewHolderFactory.create(parent, calendarListener);
                break;
        }
        return holder;
    }
}
