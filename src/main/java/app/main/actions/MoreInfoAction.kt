/*
 * Opens the more-info page through MoreInfoFragment.openMoreInfo with the captured context, the
 * given MoreInfo and its language code.
 */
package app.main.actions

import android.content.Context
import com.velrobex.yunocalendar.revamp.data.model.MoreInfo
import com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoFragment

internal class MoreInfoAction(
    private val context: Context,
) : (MoreInfo, String) -> Unit {
    override fun invoke(moreInfo: MoreInfo, languageCode: String) {
        MoreInfoFragment.openMoreInfo(context, moreInfo, languageCode)
    }
}
