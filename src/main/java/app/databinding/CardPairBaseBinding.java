/*
 * Exposes the two card views of a layout and the ToggleState they are bound to, with setViewModel
 * left to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.calendar.home.ToggleState;

public abstract class CardPairBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_POSITION = 0;

    public final CardView cardFirst;
    public final CardView cardSecond;
    public ToggleState viewModel;

    public CardPairBaseBinding(Object bindingComponent, View root, CardView cardFirst, CardView cardSecond) {
        // Reserves two local observable slots, ids 0 and 1, for a subclass's updateRegistration
        // calls.
        super(bindingComponent, root, 2);
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
    }

    public abstract void setViewModel(ToggleState viewModel);
}
