/*
 * Listens for ViewPager page changes. When the newly selected page holds a
 * DiscoveryListItemFragment, it refreshes that fragment's view model. The scroll callbacks do
 * nothing.
 */
package discovery

import adapter.ViewPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemFragment

class FragmentPageListener(val adapter: ViewPagerAdapter): ViewPager.OnPageChangeListener{

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
    }

    override fun onPageScrollStateChanged(p0: Int) {
    }

    override fun onPageSelected(position: Int) {
        // getFragment may return null or another fragment type; both fail this check, so only list
        // pages refresh.
        if(adapter.getFragment(position) != null && adapter.getFragment(position) is DiscoveryListItemFragment){
            (adapter.getFragment(position) as DiscoveryListItemFragment).viewModel
            (adapter.getFragment(position) as DiscoveryListItemFragment).viewModel.refresh()
        }
    }
}
