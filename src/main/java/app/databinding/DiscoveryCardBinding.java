/*
 * Keeps the card, icon, date, title and subtitle views of one home note row, plus the DayItem
 * bound to it; the constructor only stores what the concrete binding finds in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.joanzapata.iconify.widget.IconTextView;

import items.DayItem;

/** Base of the home notes card's row binding (layout item_note_home). */
public abstract class DiscoveryCardBinding extends ViewDataBinding {

    public final CardView cardView;
    public final IconTextView iconView;
    public final TextView dateView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Holds the row's state; it stays null until it is assigned.
     */
    public DayItem cardState;

    public DiscoveryCardBinding(Object bindingComponent, View root, CardView cardView, IconTextView iconView,
            TextView dateView, TextView titleView, TextView subtitleView) {
        // Passes 6 observed local fields to ViewDataBinding, each an observable value the layout
        // watches for a rebind.
        super(bindingComponent, root, 6);
        this.cardView = cardView;
        this.iconView = iconView;
        this.dateView = dateView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
