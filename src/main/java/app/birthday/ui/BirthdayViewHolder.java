/*
 * Binds one Birthday to its data-binding layout by wrapping it, with the shared context, calendar,
 * position and click listener, in a BirthdayItemState.
 */
package app.birthday.ui;

import android.content.Context;

import com.velrobex.calendardatamodel.model.birthday.Birthday;

import app.databinding.BirthdayItemBindingBase;

import ui.base.ItemViewHolder;

import java.util.Calendar;

public final class BirthdayViewHolder 
extends ItemViewHolder
{
  public BirthdayItemBindingBase binding;

  public Context context;
  public Calendar calendar;
  public BirthdayItemState.BirthdayClickListener listener;

  public BirthdayViewHolder(
    BirthdayItemBindingBase binding, 
    Context context,
    Calendar calendar,
    BirthdayItemState.BirthdayClickListener listener
  ) {
    super(binding.getRoot());
    this.binding = binding;
    this.context = context;
    this.calendar = calendar;
    this.listener = listener;
  }

  @Override
  public final void bindItem(
    int position, 
    Object object
  ) {
    Birthday birthday = (Birthday) object;

    // A fresh state on each bind keeps position and birthday matched to the current item when the
    // holder is recycled.
    BirthdayItemState itemState = new BirthdayItemState(
      context,
      birthday, 
      calendar, 
      position, 
      listener
    );

    binding.setBirthday(itemState);
    // Evaluates the binding now rather than on the next frame, so a recycled view shows this item
    // before RecyclerView measures it.
    binding.executePendingBindings();
  }
}
