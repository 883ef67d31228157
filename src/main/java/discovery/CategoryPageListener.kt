package discovery

import adapter.ViewPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.internal.ads.zq0
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListActivity
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemFragment

class CategoryPageListener(val adapter: ViewPagerAdapter, val activity:DiscoveryListActivity): ViewPager.OnPageChangeListener{

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
    }

    override fun onPageScrollStateChanged(p0: Int) {
    }

    /**
     * Only onPageSelected acts. A DiscoveryListItemFragment at that position gets its view model
     * refreshed, and its categoryId goes to zq0.b. The other callbacks do nothing.
     */
    override fun onPageSelected(position: Int) {
        if(adapter.getFragment(position) != null && adapter.getFragment(position) is DiscoveryListItemFragment){
            (adapter.getFragment(position) as DiscoveryListItemFragment).viewModel
            (adapter.getFragment(position) as DiscoveryListItemFragment).viewModel.refresh()
            zq0.b(activity,"Discovery List Screen" ,"Category: ${(adapter.getFragment(position) as DiscoveryListItemFragment).viewModel.mCategoryId}")
        }
    }
}
