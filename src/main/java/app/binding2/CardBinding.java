/*
 * Abstract data-binding base for a card that shows one StringItemViewModel, exposing the card view
 * and the model that subclasses assign through setModel.
 */
package app.binding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.stringlist.StringItemViewModel;

public abstract class CardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public StringItemViewModel model;
    public final CardView cardView;

    public CardBinding(Object _bindingComponent, View _root, CardView cardView) {
        // One local observable slot is reserved; CardBindingImpl registers the model's text field
        // in slot 0.
        super(_bindingComponent, _root, 1);
        this.cardView = cardView;
    }

    public abstract void setModel(StringItemViewModel model);

    static {
        DEFAULT_VALUE = 0;
    }
}
