/*
 * Abstract holder for a notification dialog's icon, card, title and message views and its
 * NotificationViewModel. The constructor stores the views and reserves five observable-field
 * slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.notificationdialog.NotificationViewModel;

public abstract class NotificationDialogBinding extends ViewDataBinding {
    public final IconTextView iconView;

    public final CardView cardView;

    public final TextView titleText;

    public final TextView messageText;

    /**
     * Public and not observed by this class; assigning it does not request a rebind.
     */
    public NotificationViewModel viewModel;

    public NotificationDialogBinding(Object _bindingComponent, View _root, IconTextView iconView,
            CardView cardView, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, 5);
        this.iconView = iconView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
