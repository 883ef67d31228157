package referralform

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormActivity

/** The code field's Done key applies the code, as the Apply button does. */
class ReferralFormEditorActionListener(private val activity: ReferralFormActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        activity.formViewModel.onDoneClicked()
        return true
    }
}
