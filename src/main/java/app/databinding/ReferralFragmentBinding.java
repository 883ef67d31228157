package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralViewModel;

public abstract class ReferralFragmentBinding extends ViewDataBinding {
  public final IconTextView iconView;

  public ReferralViewModel viewModel;

  public ReferralFragmentBinding(Object _bindingComponent, View _root, IconTextView iconView) {
    // 6 observable field slots are reserved for the subclass; viewModel stays null until assigned.
    super(_bindingComponent, _root, 6);
    this.iconView = iconView;
  }
}
