/*
 * Holds the closing card of the home event list. create inflates its layout against the list and
 * wraps the binding. Each bind gives the card a fresh ToggleState, built from the selected flag
 * with no listener.
 */
package app.calendar.home;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.thailandcalendar.R;

import app.databinding.CardPairBaseBinding;

import ui.base.ItemViewHolder;

public final class LastEventViewHolder extends ItemViewHolder {
    public CardPairBaseBinding binding;

    /**
     * Starts false. bindItem reads it on each bind, so a change shows at the next bind.
     */
    public boolean selected;

    public LastEventViewHolder(CardPairBaseBinding b) {
        super(b.getRoot());
        this.binding = b;
        this.selected = false;
    }


    public static LastEventViewHolder create(RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CardPairBaseBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.layout_calendar_event_home_last_view, parent, false, null);
        parent.getContext();
        return new LastEventViewHolder(binding);
    }

    @Override
    public final void bindItem(int position, Object item) {

        ToggleState state = new ToggleState(null, selected);
        binding.setViewModel(state);
    }


}
