package adpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.velrobex.thailandcalendar.R
import factory.AdsManagerFactory

/**
 * An ad page between the month pages of the interactive calendar (arguments "year" and
 * "tabPosition"): a full-page frame holding the pager's banner ad.
 */
class AdPageFragment : Fragment() {

    private val adsManager by lazy { AdsManagerFactory.create() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adContainer = FrameLayout(inflater.context)
        adContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adsManager.loadBannerAd(requireActivity(), adContainer, getString(R.string.viewpager_banner_ad_unit_id), false)
        return adContainer
    }

    override fun onDestroyView() {
        adsManager.onDestroy()
        super.onDestroyView()
    }
}
