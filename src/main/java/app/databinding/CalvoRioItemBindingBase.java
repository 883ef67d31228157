/*
 * Keeps the views of one festive-day row on the home card, plus the HolidayItemViewModel bound to
 * it, so the concrete binding can write the title, date, description and countdown texts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import holidays.ui.HolidayItemViewModel;

/** Base of the home festive-days card's row binding (layout item_festive_day_home). */
public abstract class CalvoRioItemBindingBase extends ViewDataBinding {

    public final CardView cardView;
    public final TextView countDownText;
    public final TextView dateText;
    public final TextView descriptionText;
    public final TextView titleText;
    /**
     * Stays null until a row view model is assigned.
     */
    public HolidayItemViewModel calvoRio;

    public CalvoRioItemBindingBase(Object bindingComponent, View root, CardView cardView, TextView countDownText,
            TextView dateText, TextView descriptionText, TextView titleText) {
        // Passes 4 observed local fields to ViewDataBinding: observable values of the bound view
        // model that trigger a rebind when they change.
        super(bindingComponent, root, 4);
        this.cardView = cardView;
        this.countDownText = countDownText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public abstract void setCalvoRio(HolidayItemViewModel calvoRio);
}
