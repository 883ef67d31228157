package referralform

import android.content.DialogInterface
import com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormViewModel

/**
 * The OK button of the "code applied" dialog: the form closes with success.
 */
class ApplySuccessClickListener(private val viewModel: ReferralFormViewModel) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        viewModel.navigator?.finishWithSuccess()
    }
}
