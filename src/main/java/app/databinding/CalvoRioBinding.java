/*
 * Abstract holder for a holiday card's views (card, icon, title, subtitle, date and type text) and
 * the HolidayItemViewModel shown in it. Binding the view model is left to setCalvoRio.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import holidays.ui.HolidayItemViewModel;

public abstract class CalvoRioBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  public final CardView cardView;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView dateText;

  public final TextView typeText;

  public HolidayItemViewModel calvoRio;

  public CalvoRioBinding(Object _bindingComponent, View _root, CardView cardView,
        ImageView iconImage, TextView titleText, TextView subtitleText, TextView dateText,
        TextView typeText) {
    // Reserves eight observable-field slots in the base binding.
    super(_bindingComponent, _root, 8);
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.typeText = typeText;
  }

  public abstract void setCalvoRio(HolidayItemViewModel calvoRio);

}
