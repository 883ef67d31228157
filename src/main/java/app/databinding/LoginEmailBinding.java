/*
 * Abstract data binding for an email login screen, holding the login button, the email and
 * password inputs with their TextInputLayouts, three text views, a toolbar and a
 * LoginEmailViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel;

public abstract class LoginEmailBinding extends ViewDataBinding {
    public final Button loginButton;
    public LoginEmailViewModel loginEmailViewModel;
    public final TextInputEditText emailEditText;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordEditText;
    public final TextInputLayout passwordLayout;

    /**
     * Arguments must follow this parameter order, not the field order: button, emailLayout,
     * passwordLayout, emailEditText, titleText, subtitleText, passwordEditText, footerText,
     * toolbar. Swapping two layouts or two edit texts of the same type still compiles but binds
     * the wrong views.
     */
    public LoginEmailBinding(
            Object bindingComponent, View root, Button loginButton, TextInputLayout emailLayout, TextInputLayout passwordLayout, TextInputEditText emailEditText,
            TextView titleText, TextView subtitleText, TextInputEditText passwordEditText, TextView footerText, Toolbar toolbar) {
        // The 8 is the observable local field count passed to ViewDataBinding.
        super(bindingComponent, root, 8);
        this.loginButton = loginButton;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.emailEditText = emailEditText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.passwordEditText = passwordEditText;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    /**
     * These final fields are declared after the constructor, yet Java still requires and allows
     * their assignment there.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final Toolbar toolbar;

}
