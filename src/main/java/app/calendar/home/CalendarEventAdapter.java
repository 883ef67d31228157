/*
 * Supplies a one-row list for the home calendar screen. The single row reports view type 1, so
 * onCreateViewHolder inflates the last-item card. onBindViewHolder then hands each holder its
 * position and a null item through the shared ItemViewHolder.bindItem method.
 */
package app.calendar.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.thailandcalendar.R;

import databinding.CalendarEventItemBindingBase;

import ui.base.ItemViewHolder;

public final class CalendarEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemViewHolder) viewHolder).bindItem(position, null);
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Type 0 (EventViewHolder.TYPE_EVENT) inflates the event row layout. Type 1 and any
        // unknown type fall through to the last-item card, so every type yields a holder.
        switch (viewType) {
            case EventViewHolder.TYPE_EVENT:
                CalendarEventItemBindingBase binding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_calendar_event_home, parent, false, null);
                Context context = parent.getContext();
                viewHolder = new EventViewHolder(binding, context);
                break;
            case 1:
            default:
                viewHolder = LastEventViewHolder.create((RecyclerView) parent);
                break;
        }
        return viewHolder;
    }
}
