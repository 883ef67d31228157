/*
 * Abstract binding for a card layout, holding the CardView and a settable ViewState data model;
 * the base binding tracks three observed-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.state.ViewState;

public abstract class CardViewBinding extends ViewDataBinding {
    public final CardView cardView;
    public ViewState dataModel;

    public CardViewBinding(Object component, View root, CardView cardView2) {
        super(component, root, 3);
        this.cardView = cardView2;
    }
}
