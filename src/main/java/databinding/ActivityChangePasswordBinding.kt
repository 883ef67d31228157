/*
 * Connects the change-password screen to its view model in both directions. Listeners set up once
 * in init push typed text into the view model and forward the icon and button taps, reading the
 * current view model at each event. Changes to any of five observed view-model fields set one
 * shared dirty flag, and executeBindings then re-registers those fields and rewrites every bound
 * view at once. setVariable must supply the view model before anything is shown, since binding
 * stops early without one.
 */
package databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import app.databinding.ChangePasswordBinding
import com.google.android.material.textfield.TextInputEditText
import com.joanzapata.iconify.widget.IconTextView
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordViewModel

/**
 * Binds activity_change_password to ChangePasswordViewModel: the three password fields write into
 * the view model and show its errors, the description follows it, the current-password field hides
 * for a reset, the info icon shows the password rules and the button submits.
 */
class ActivityChangePasswordBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ChangePasswordBinding(
    component, root, bindings[1] as Button, bindings[2] as FrameLayout, bindings[3] as IconTextView,
    bindings[4] as TextInputEditText, bindings[5] as TextInputEditText, bindings[6] as TextInputEditText,
    bindings[7] as Toolbar,
) {
    /**
     * Slots 8 and 9 are views the base class does not hold, so they are kept here; the layout is
     * held as a plain View because only its visibility is changed.
     */
    private val descriptionText = bindings[8] as TextView
    private val oldPasswordLayout = bindings[9] as View
    /**
     * One flag covers every bound view, so any observed change marks the whole screen for
     * rebinding; it starts true so the first pass binds everything.
     */
    private var dirty = true

    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, mapBindings(component, root, 10, null, VIEWS_WITH_IDS))

    init {
        setRootTag(root)
        // Each watcher takes a lambda rather than a field, so it reaches whatever view model is
        // set at the time of typing; with none set, typing changes nothing.
        oldPasswordField.addTextChangedListener(Watcher { viewModel?.oldPasswordText })
        newPasswordField.addTextChangedListener(Watcher { viewModel?.newPasswordText })
        confirmPasswordField.addTextChangedListener(Watcher { viewModel?.confirmPasswordText })
        iconView.setOnClickListener { viewModel?.navigator?.showProgress() }
        submitButton.setOnClickListener { viewModel?.submit() }
        invalidateAll()
    }

    /** Writes the field's text into the view model's field that [target] names. */
    private class Watcher(private val target: () -> ObservableField<String>?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * A null Editable counts as empty text, and writing only when the text differs avoids
         * notifying observers of a value they already hold.
         */
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""
            target()?.let { if (it.get() != text) it.set(text) }
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 1 is handled, and other ids return false so the caller knows the
        // variable belongs elsewhere. A null view model is accepted and leaves the views as they
        // were last bound.
        if (variableId != 1) return false
        viewModel = variable as ChangePasswordViewModel?
        invalidateAll()
        return true
    }

    /**
     * Whichever of the five registered fields changed, everything is marked dirty; returning true
     * asks the framework to schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { dirty = true }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun executeBindings() {
        // The flag is cleared before reading the view model, so a change that lands while binding
        // runs sets it again and brings another pass.
        synchronized(this) { dirty = false }
        val model = viewModel ?: return
        // Registering on every pass keeps local ids 0 to 4 pointing at the current view model's
        // fields after the view model is replaced.
        updateRegistration(0, model.description)
        updateRegistration(1, model.isResetPasswordFlag)
        updateRegistration(2, model.oldPasswordError)
        updateRegistration(3, model.newPasswordError)
        updateRegistration(4, model.confirmPasswordError)
        descriptionText.text = model.description.get()
        // For a reset the whole current-password layout is hidden, not just its edit field.
        oldPasswordLayout.visibility = if (model.isResetPasswordFlag.get()) View.GONE else View.VISIBLE
        // An empty error string becomes null so the field clears its error instead of showing an
        // empty one: "" clears the error, while any non-empty text is shown.
        oldPasswordField.error = model.oldPasswordError.get()?.ifEmpty { null }
        newPasswordField.error = model.newPasswordError.get()?.ifEmpty { null }
        confirmPasswordField.error = model.confirmPasswordError.get()?.ifEmpty { null }
    }

    companion object {
        /**
         * Maps each view id to its slot in the bindings array; the slots run 1 to 9, which is why
         * mapBindings is given a size of 10.
         */
        private val VIEWS_WITH_IDS = android.util.SparseIntArray().apply {
            put(R.id.button_submit, 1)
            put(R.id.frame_layout_adview, 2)
            put(R.id.icon_password_info, 3)
            put(R.id.edit_text_old_password, 4)
            put(R.id.edit_text_new_password, 5)
            put(R.id.edit_text_confirm_password, 6)
            put(R.id.toolbar, 7)
            put(R.id.text_view_description, 8)
            put(R.id.text_input_layout_old_password, 9)
        }
    }
}
