/*
 * Holds the registration form: toolbar, name, email, both password fields, the birthday text and
 * the register button, plus the RegistrationViewModel. The concrete binding keeps these views in
 * step with three observed fields of that view model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velrobex.yunocalendar.revamp.ui.registration.RegistrationViewModel;

/**
 * Holds the registration form views and the RegistrationViewModel the layout binds against.
 */
public abstract class RegistrationBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextInputEditText nameEditText;
    public final TextInputEditText emailEditText;
    public final TextInputEditText passwordEditText;
    public final TextInputEditText confirmPasswordEditText;
    public final TextView birthdayText;
    public final Button registerButton;
    /**
     * Stays null until a view model is assigned.
     */
    public RegistrationViewModel viewModel;

    public RegistrationBinding(Object bindingComponent, View root, Toolbar toolbar, TextInputEditText nameEditText,
            TextInputEditText emailEditText, TextInputEditText passwordEditText, TextInputEditText confirmPasswordEditText,
            TextView birthdayText, Button registerButton) {
        // Passes 3 observed local fields to ViewDataBinding; a change to any of them rebinds the
        // form views that read it.
        super(bindingComponent, root, 3);
        this.toolbar = toolbar;
        this.nameEditText = nameEditText;
        this.emailEditText = emailEditText;
        this.passwordEditText = passwordEditText;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.birthdayText = birthdayText;
        this.registerButton = registerButton;
    }
}
