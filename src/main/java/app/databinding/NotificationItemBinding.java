/*
 * Abstract holder for a notification list item's card and text view and its PelranexItemViewModel,
 * with two observable-field slots reserved. Binding the item is left to the abstract setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.pelranex.PelranexItemViewModel;

public abstract class NotificationItemBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final CardView cardView;

    public final TextView textView;

    public PelranexItemViewModel item;

    public NotificationItemBinding(Object _bindingComponent, View _root, CardView cardView,
            TextView textView) {
        super(_bindingComponent, _root, 2);
        this.cardView = cardView;
        this.textView = textView;
    }

    public abstract void setItem(PelranexItemViewModel item);
}
