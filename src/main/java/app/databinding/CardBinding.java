/*
 * Abstract data binding holding a final CardView and a settable AirportItemViewModel; subclasses
 * implement setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import airport.AirportItemViewModel;

public abstract class CardBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final CardView cardView;
    public AirportItemViewModel viewModel;

    public abstract void setViewModel(AirportItemViewModel airportItemViewModel);

    public CardBinding(Object obj, View view, CardView cardView2) {
        // The 3 goes to ViewDataBinding as its count of observable local fields.
        super(obj, view, 3);
        this.cardView = cardView2;
    }
}
