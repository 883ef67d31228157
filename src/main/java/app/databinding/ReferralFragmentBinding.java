package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralViewModel;

public abstract class ReferralFragmentBinding extends ViewDataBinding {
  // A plain TextView: Iconify's IconTextView stands on the old support library, which is not served.
  public final TextView iconView;

  public ReferralViewModel viewModel;

  public ReferralFragmentBinding(Object _bindingComponent, View _root, TextView iconView) {
    // 6 observable field slots are reserved for the subclass; viewModel stays null until assigned.
    super(_bindingComponent, _root, 6);
    this.iconView = iconView;
  }
}
