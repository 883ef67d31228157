/*
 * Hand-built data binding for the account layout. The constructor maps views by id into a fixed
 * slot array, hands three to the base binding and keeps the rest as fields, then sets click
 * listeners and requests a first bind. setVariable stores the view model, and executeBindings
 * watches six of its observable fields and copies their values into the views. Any change to a
 * watched field marks the binding dirty and leads to another executeBindings.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.account.jobs.AccountView
import app.account.jobs.BirthdayClickedJob
import app.databinding.AccountFragmentBinding
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel
import kotlinx.coroutines.launch

/**
 * Binds activity_account to AccountViewModel: e-mail, name and birthday (in the alert colour while
 * unset); a tap on the name edits it, on the birthday opens the picker; change password shows for
 * e-mail accounts; invite friends and more (support, delete account) open their screens/lists.
 */
class ActivityAccountBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : AccountFragmentBinding(component, root, bindings[5] as Button, bindings[8] as FrameLayout, bindings[1] as Toolbar) {
    /**
     * Slot numbers come from VIEWS_WITH_IDS below; slot 0 is never mapped.
     */
    val emailView = bindings[2] as TextView
    val nameView = bindings[3] as TextView
    val birthdayView = bindings[4] as TextView
    val referralButton = bindings[6] as Button
    val moreButton = bindings[7] as Button
    /**
     * Guarded by this binding's lock because field changes can arrive on other threads.
     */
    private var dirty = true

    /**
     * mapBindings fills a 9-slot array, indexes 0 to 8, from the ids in VIEWS_WITH_IDS.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, mapBindings(component, root, 9, null, VIEWS_WITH_IDS))

    init {
        setRootTag(root)
        nameView.setOnClickListener { navigator()?.showToast(viewModel?.name?.get() ?: "") }
        birthdayView.setOnClickListener {
            // With no view model bound, the tap does nothing; otherwise the job runs in the view
            // model's scope.
            val model = viewModel ?: return@setOnClickListener
            model.viewModelScope.launch { BirthdayClickedJob(model)() }
        }
        button.setOnClickListener { navigator()?.refresh() }
        referralButton.setOnClickListener { navigator()?.hideLoading() }
        moreButton.setOnClickListener { navigator()?.dismiss() }
        // The first rebind usually comes before a view model is set, so executeBindings only
        // clears the dirty flag then.
        invalidateAll()
    }

    /**
     * Yields null when no view model is bound.
     */
    private fun navigator(): AccountView? = viewModel?.navigator as AccountView?

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable 1, the view model, is accepted; false tells the caller that this layout
        // has no other variable.
        if (variableId != 1) return false
        viewModel = variable as AccountViewModel?
        invalidateAll()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Returning true makes the framework request a rebind, and the whole layout is bound
        // again, not just the changed field.
        synchronized(this) { dirty = true }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        // Without a view model the views keep what they already show.
        val model = viewModel ?: return
        // Local ids 0 to 5 register the six observables, so a change in any one of them calls
        // onFieldChange.
        updateRegistration(0, model.email)
        updateRegistration(1, model.name)
        updateRegistration(2, model.birthdayText)
        updateRegistration(3, model.isEmailLogin)
        updateRegistration(4, model.nameTextColor)
        updateRegistration(5, model.birthdayTextColor)
        emailView.text = model.email.get()
        nameView.text = model.name.get()
        nameView.setTextColor(model.nameTextColor.get())
        birthdayView.text = model.birthdayText.get()
        birthdayView.setTextColor(model.birthdayTextColor.get())
        // The change-password button is kept only for e-mail logins and takes no space otherwise.
        button.visibility = if (model.isEmailLogin.get()) View.VISIBLE else View.GONE
    }

    companion object {
        private val VIEWS_WITH_IDS = android.util.SparseIntArray().apply {
            put(R.id.toolbar, 1)
            put(R.id.text_view_email, 2)
            put(R.id.text_view_name, 3)
            put(R.id.text_view_birthday, 4)
            put(R.id.button_change_password, 5)
            put(R.id.button_referral, 6)
            put(R.id.button_more, 7)
            put(R.id.frame_layout_adview, 8)
        }
    }
}
