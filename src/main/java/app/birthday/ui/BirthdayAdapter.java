/*
 * Shows a list of Birthday items in a RecyclerView, binding each position to a BirthdayViewHolder
 * built from a data-binding layout. Taps from cells go through cellListener and footer actions
 * through actionListener, and both end at the public listener field. The birthdays list and
 * calendar are kept as given and read at create and bind time.
 */
package app.birthday.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.birthday.ViewHolderFactory;

import com.velrobex.calendardatamodel.model.birthday.Birthday;
import com.velrobex.thailandcalendar.R;

import app.databinding.BirthdayItemBindingBase;

import footer.FooterView;
import app.footer.BirthdayViewHolderFactory;

import ui.base.ItemViewHolder;

import java.util.ArrayList;
import java.util.Calendar;

public final class BirthdayAdapter 
extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  private static final int BIRTHDAY_VIEW_TYPE = 1;
  private static final int ACTION_VIEW_TYPE = 2;

  public BirthdayAdapter(
    ArrayList<Birthday> birthdays,

    Calendar calendar
  ) {
    this.birthdays = birthdays;
    this.calendar = calendar;
  }

  public ArrayList<Birthday> birthdays;

  public Calendar calendar;

  public BirthdayItemState.BirthdayClickListener listener;

  @Override
  public final int getItemCount() {
    // A null list counts as empty, so no bind is requested; otherwise the count and
    // onBindViewHolder index the same list.
    return (this.birthdays == null) ? 0 : this.birthdays.size();
  }

  @Override
  public final void onBindViewHolder(
    RecyclerView.ViewHolder holder,
    int position
  ) {
    ItemViewHolder vh = (ItemViewHolder) holder;
    // The cast needs every holder from onCreateViewHolder to extend ItemViewHolder; the item goes
    // in as Object and the holder casts it back.
    vh.bindItem(position, this.birthdays.get(position));
  }

  /**
   * Reads listener at click time rather than capturing it, so listener can be set or replaced
   * after holders exist; with no listener, clicks and actions are dropped.
   */
  public BirthdayItemState.BirthdayClickListener cellListener 
  = new BirthdayItemState.BirthdayClickListener() {
    @Override
    public void onBirthdayClicked(
      int position, 
      Birthday birthday
    ) {
      if (listener != null) {
        listener.onBirthdayClicked(position, birthday);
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
   * Sends a footer action through cellListener, so it reaches the same listener.onAction() as a
   * cell action.
   */
  public FooterView.BirthdayActionListener actionListener = new FooterView.BirthdayActionListener() {
    @Override
    public void onAction() {
      cellListener.onAction();
    }
  };

  @Override
  public final int getItemViewType(int position) 
  {
    // Every position reports BIRTHDAY_VIEW_TYPE, so when RecyclerView drives creation only the
    // first switch branch runs.
    return BIRTHDAY_VIEW_TYPE;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
    ViewGroup parent,
    int viewType
  ) {
    ItemViewHolder holder;

    switch (viewType) {
      case BIRTHDAY_VIEW_TYPE:
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BirthdayItemBindingBase binding = DataBindingUtil.inflate(
                inflater, R.layout.item_calendar_cell_details_birthday, parent, false);
        holder = new BirthdayViewHolder(
                binding,
                parent.getContext(),
                this.calendar,
                this.cellListener
              );
        break;
      case ACTION_VIEW_TYPE:
        holder = ViewHolderFactory.create(parent);
        break;
      default:
        holder = BirthdayViewHolderFactory.create(parent, this.actionListener);
        break;
    }
    return holder;
  }
}
