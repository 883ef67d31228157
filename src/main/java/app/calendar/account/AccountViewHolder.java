/*
 * Holds one inflated account row binding. On each bind it wraps the account in a fresh
 * AccountItemViewModel wired to the shared listener.
 */
package app.calendar.account;

import android.content.Context;

import com.velrobex.calendar2u.data.model.NcCalendarAccount;

import databinding.ItemCalendarAccountBinding;

import ui.base.ItemViewHolder;

public final class AccountViewHolder extends ItemViewHolder {


    public static final int initialPosition = 0;

    public ItemCalendarAccountBinding binding;

    public Context context;


    public AccountItemViewModel.AccountItemListener listener;

    public AccountViewHolder(ItemCalendarAccountBinding binding, Context context, AccountItemViewModel.AccountItemListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bindItem(int position, Object o) {
        NcCalendarAccount account = (NcCalendarAccount) o;
        // A new view model on each bind, so a recycled row never keeps the previous account's
        // state.
        AccountItemViewModel viewModel = new AccountItemViewModel(context, account, position, listener);
        binding.setViewModel(viewModel);
        // Applies the new values right away instead of on the next frame, so a recycled row does
        // not briefly show the old account.
        binding.executePendingBindings();
    }



}
