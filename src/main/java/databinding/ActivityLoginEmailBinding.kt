/*
 * Ties the e-mail login screen to its view model. Listeners set up in init push the text of both
 * fields into the view model and forward three taps to its handlers, reading the view model that
 * is current at each event. Only the e-mail is observed back: a change to it sets the dirty flag,
 * and executeBindings copies it into the edit text. Both sides compare before writing, which keeps
 * the e-mail round trip from looping.
 */
package databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import app.databinding.LoginEmailBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel

/**
 * Binds activity_login_email to LoginEmailViewModel: the e-mail and password fields write into the
 * view model (e-mail both ways); log in, forgotten password and create account call its handlers.
 */
class ActivityLoginEmailBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : LoginEmailBinding(
    component, root, bindings[1] as Button, bindings[2] as TextInputLayout, bindings[3] as TextInputLayout,
    bindings[4] as TextInputEditText, bindings[5] as TextView, bindings[6] as TextView,
    bindings[7] as TextInputEditText, bindings[8] as TextView, bindings[9] as Toolbar,
) {
    /**
     * One flag for the whole screen, starting true so the first pass runs.
     */
    private var dirty = true

    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, mapBindings(component, root, 10, null, VIEWS_WITH_IDS))

    init {
        setRootTag(root)
        // Writes only when the text differs, so a setText from executeBindings does not echo back
        // into the view model as a new change.
        emailEditText.addTextChangedListener(Watcher { text ->
            if (loginEmailViewModel?.email?.get() != text) loginEmailViewModel?.email?.set(text)
        })
        // The password is written on every edit and is never observed or copied back into the
        // field.
        passwordEditText.addTextChangedListener(Watcher { text -> loginEmailViewModel?.password?.set(text) })
        loginButton.setOnClickListener { loginEmailViewModel?.onLoginClicked() }
        subtitleText.setOnClickListener { loginEmailViewModel?.onForgotPasswordClicked() }
        footerText.setOnClickListener { loginEmailViewModel?.onRegisterClicked() }
        invalidateAll()
    }

    /**
     * A null Editable is passed on as empty text.
     */
    private class Watcher(private val changed: (String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = changed(s?.toString() ?: "")
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only id 1 is handled. The cast accepts null, after which binding stops early and the
        // fields keep their text.
        if (variableId != 1) return false
        loginEmailViewModel = variable as LoginEmailViewModel?
        invalidateAll()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only the e-mail field is registered, so only its changes arrive here; returning true
        // requests a rebind.
        synchronized(this) { dirty = true }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun executeBindings() {
        // Cleared first, so an e-mail change during the pass triggers another pass.
        synchronized(this) { dirty = false }
        val model = loginEmailViewModel ?: return
        updateRegistration(0, model.email)
        val email = model.email.get() ?: ""
        // Calling setText only on a difference leaves the cursor where it is while the user types.
        // For example, typing "a" sets the view model's e-mail to "a", and the rebind then finds
        // equal text and leaves the field alone.
        if (emailEditText.text?.toString() != email) emailEditText.setText(email)
    }

    companion object {
        /**
         * Slots 1 to 9 of the bindings array, passed to the base class in this order; a size of 10
         * fits them.
         */
        private val VIEWS_WITH_IDS = android.util.SparseIntArray().apply {
            put(R.id.button_login, 1)
            put(R.id.text_input_layout_email, 2)
            put(R.id.text_input_layout_password, 3)
            put(R.id.edit_text_email, 4)
            put(R.id.text_view_title, 5)
            put(R.id.text_view_forgot_password, 6)
            put(R.id.edit_text_password, 7)
            put(R.id.text_view_register, 8)
            put(R.id.toolbar, 9)
        }
    }
}
