/*
 * Connects the registration form to RegistrationViewModel in both directions. The init block adds
 * one Watcher to each of the four text fields, so each edit is written into the matching
 * observable field of whatever view model is current at that moment. It also adds click listeners
 * for the birthday text and the create-account button. setVariable installs the view model and
 * invalidates, and executeBindings then pushes e-mail and display name back into their fields and
 * sets the birthday text. Both directions skip the write when the text already matches, which
 * keeps the watcher and the rebind from triggering each other in a loop.
 */
package databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import app.databinding.RegistrationBinding
import com.google.android.material.textfield.TextInputEditText
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.registration.RegistrationViewModel

/**
 * Binds activity_registration to RegistrationViewModel: name, e-mail and the two passwords write
 * into the view model (name and e-mail both ways), the birthday shows its text and opens the date
 * picker, the create-account button registers.
 */
class ActivityRegistrationBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : RegistrationBinding(
    component, root, bindings[1] as Toolbar, bindings[2] as TextInputEditText, bindings[3] as TextInputEditText,
    bindings[4] as TextInputEditText, bindings[5] as TextInputEditText, bindings[6] as TextView, bindings[7] as Button,
) {
    /**
     * True whenever a rebind is needed; read and written only under the binding's own lock.
     */
    private var dirty = true

    /**
     * 8 slots: the map leaves index 0 empty, and 1 to 7 hold the views the base class constructor
     * receives, in that order.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, mapBindings(component, root, 8, null, VIEWS_WITH_IDS))

    init {
        setRootTag(root)
        // The lambda looks the field up on each edit, so a view model set later is still reached;
        // with none set, the edit is dropped.
        nameEditText.addTextChangedListener(Watcher { viewModel?.displayName })
        emailEditText.addTextChangedListener(Watcher { viewModel?.email })
        passwordEditText.addTextChangedListener(Watcher { viewModel?.password })
        confirmPasswordEditText.addTextChangedListener(Watcher { viewModel?.confirmPassword })
        birthdayText.setOnClickListener {
            // The accent colour is resolved here from the root's context and passed to the date
            // picker.
            viewModel?.navigator?.openDatePickerDialog(ContextCompat.getColor(root.context, R.color.colorAccent))
        }
        registerButton.setOnClickListener { viewModel?.register() }
        invalidateAll()
    }

    /** Writes the field's text into the view model's field that [target] names. */
    private class Watcher(private val target: () -> ObservableField<String>?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A null Editable counts as empty text, so the field is set to "" rather than null.
            val text = s?.toString() ?: ""
            // Skipping an equal value avoids a change notification, and with it a rebind, when
            // executeBindings has just written the same text into the view.
            target()?.let { if (it.get() != text) it.set(text) }
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 1 is handled; other ids return false and leave the view model as it
        // was.
        if (variableId != 1) return false
        viewModel = variable as RegistrationViewModel?
        invalidateAll()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // A change to any of the three registered fields marks the binding dirty.
        synchronized(this) { dirty = true }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun executeBindings() {
        // Cleared first, so a change made while binding schedules another pass.
        synchronized(this) { dirty = false }
        val model = viewModel ?: return
        // The two password fields are neither registered nor written back here; only e-mail, name
        // and birthday flow from the view model to the views.
        updateRegistration(0, model.email)
        updateRegistration(1, model.displayName)
        updateRegistration(2, model.birthdayText)
        val email = model.email.get() ?: ""
        // Comparing first avoids resetting the text, and with it the cursor, while the user types.
        // For example, typing "a@b" writes "a@b" to the model, and the rebind finds the same text
        // and leaves the field alone.
        if (emailEditText.text?.toString() != email) emailEditText.setText(email)
        val name = model.displayName.get() ?: ""
        if (nameEditText.text?.toString() != name) nameEditText.setText(name)
        // The birthday text is shown as given, null included, with no fallback to an empty string.
        birthdayText.text = model.birthdayText.get()
    }

    companion object {
        private val VIEWS_WITH_IDS = android.util.SparseIntArray().apply {
            put(R.id.toolbar, 1)
            put(R.id.edit_text_name, 2)
            put(R.id.edit_text_email, 3)
            put(R.id.edit_text_password, 4)
            put(R.id.edit_text_confirm_password, 5)
            put(R.id.text_view_birthday, 6)
            put(R.id.button_register, 7)
        }
    }
}
