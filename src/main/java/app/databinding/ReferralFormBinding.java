package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormViewModel;

/**
 * The 2 passed to super matches the two observed fields the concrete binding tracks in f0, local
 * ids 0 and 1.
 */
public abstract class ReferralFormBinding extends ViewDataBinding {
   public final EditText inputField;
   // A plain TextView: Iconify's IconTextView stands on the old support library, which is not served.
   public final TextView iconView;
   public ReferralFormViewModel viewModel;

   public ReferralFormBinding(Object component, View root, EditText inputField, TextView iconView) {
      super(component, root, 2);
      this.inputField = inputField;
      this.iconView = iconView;
   }
}
