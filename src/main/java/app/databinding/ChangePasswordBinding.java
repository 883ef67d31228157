/*
 * Abstract base binding for the change-password layout. It holds the three password fields, the
 * submit button, icon, frame and toolbar, along with a view model field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordViewModel;

public abstract class ChangePasswordBinding extends ViewDataBinding {
   public final TextInputEditText confirmPasswordField;
   public final FrameLayout frameLayout;
   public final IconTextView iconView;
   public final TextInputEditText newPasswordField;
   public final TextInputEditText oldPasswordField;
   public final Button submitButton;
   public final Toolbar toolbar;
   /**
    * Neither read nor written by this class.
    */
   public ChangePasswordViewModel viewModel;

   public ChangePasswordBinding(Object component, View root, Button submitButton, FrameLayout frameLayout, IconTextView iconView, TextInputEditText oldPasswordField, TextInputEditText newPasswordField, TextInputEditText confirmPasswordField, Toolbar toolbar) {
      // The 8 tells ViewDataBinding how many observable slots may be registered through
      // updateRegistration.
      super(component, root, 8);
      this.submitButton = submitButton;
      this.frameLayout = frameLayout;
      this.iconView = iconView;
      this.oldPasswordField = oldPasswordField;
      this.newPasswordField = newPasswordField;
      this.confirmPasswordField = confirmPasswordField;
      this.toolbar = toolbar;
   }
}
