package gallery

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.velrobex.yunocalendar.model.GalleryItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A region's gallery in its pager: the chosen first page shows, and paging shows the next item. */
@RunWith(RobolectricTestRunner::class)
class GalleryPagerAdapterTest {

    /** Caption of the page laid out where the pager is scrolled to, i.e. the page on screen. */
    private fun shownCaption(pager: ViewPager): String {
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
        return ((page as ViewGroup).getChildAt(1) as TextView).text.toString()
    }

    @Test fun firstItemShowsAndPagingMovesToTheSecond() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        activity.setContentView(pager)
        pager.adapter = GalleryPagerAdapter(arrayListOf(
            GalleryItem("North zone", "https://example.org/north.jpg"),
            GalleryItem("South zone", "https://example.org/south.jpg")))
        ShadowLooper.idleMainLooper()
        assertEquals("North zone", shownCaption(pager))

        pager.setCurrentItem(1, false)
        ShadowLooper.idleMainLooper()
        assertEquals(1, pager.currentItem)
        assertEquals("South zone", shownCaption(pager))
    }
}
