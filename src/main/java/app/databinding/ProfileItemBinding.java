/*
 * Abstract holder for a profile entry's card, rounded image, title and date views and its
 * ProfileItemViewModel. The constructor stores the views and reserves four observable-field slots,
 * and setItem is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import profile.ProfileItemViewModel;

public abstract class ProfileItemBinding extends ViewDataBinding {
    public final CardView cardView;

    public final RoundedImageView imageView;

    public final TextView titleText;

    public final TextView dateText;

    public ProfileItemViewModel item;

    public ProfileItemBinding(Object _bindingComponent, View _root, CardView cardView,
            RoundedImageView imageView, TextView titleText, TextView dateText) {
        // The 4 is the observable-field slot count handed to ViewDataBinding.
        super(_bindingComponent, _root, 4);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    public abstract void setItem(ProfileItemViewModel item);
}
