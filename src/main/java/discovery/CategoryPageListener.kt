package discovery

import adapter.ViewPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.internal.ads.zq0
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListActivity
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemFragment

class CategoryPageListener(val adapter: ViewPagerAdapter, val activity:DiscoveryListActivity): ViewPager.i_2{

    override fun a(p0: Int, p1: Float) {
    }

    override fun b(p0: Int) {
    }

    /**
     * Only c(position) acts. A DiscoveryListItemFragment at that position gets its view model
     * refreshed, and its categoryId goes to zq0.b. The other callbacks do nothing.
     */
    override fun c(position: Int) {
        if(adapter.getFragment(position) != null && adapter.getFragment(position) is DiscoveryListItemFragment){
            (adapter.getFragment(position) as DiscoveryListItemFragment).viewModel
            (adapter.getFragment(position) as DiscoveryListItemFragment).viewModel.refresh()
            zq0.b(activity,"Discovery List Screen" ,"Category: ${(adapter.getFragment(position) as DiscoveryListItemFragment).categoryId}")
        }
    }
}
