/*
 * Builds each gallery page in code as a frame holding a full-size PhotoView and a white, centred
 * caption at the top. Pages are added to the pager on instantiation and removed on destroy, and
 * the page itself serves as the pager's key object.
 */
package gallery

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import coil.load
import com.github.chrisbanes.photoview.PhotoView
import com.velrobex.yunocalendar.model.GalleryItem

/**
 * One page per gallery item: its picture (a URL, else a drawable resource) with its caption below.
 * With zoom off the picture is not zoomable.
 */
class GalleryPagerAdapter(val galleryItems: ArrayList<GalleryItem>) : PagerAdapter() {

    /**
     * Read when a page is created, so a change only affects pages built afterwards.
     */
    var zoomEnabled = true

    override fun getCount() = galleryItems.size

    /**
     * Identity works because instantiateItem returns the very frame it adds.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = galleryItems[position]
        val page = FrameLayout(container.context)
        val photoView = PhotoView(container.context)
        // A disabled PhotoView takes no touch, so pinch-zoom is off.
        photoView.isEnabled = zoomEnabled
        // A non-empty URL wins over the resource id; with neither, the picture stays blank.
        if (!item.imageUrl.isNullOrEmpty()) {
            photoView.load(item.imageUrl)
        } else if (item.imageResId != 0) {
            photoView.setImageResource(item.imageResId)
        }
        page.addView(photoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val caption = TextView(container.context)
        caption.text = item.displayText
        caption.setTextColor(0xFFFFFFFF.toInt())
        caption.gravity = Gravity.CENTER
        // Added after the photo and aligned to the top, so the caption is drawn over the picture's
        // upper edge.
        page.addView(caption, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The object is the frame from instantiateItem, so the cast always matches.
        container.removeView(obj as View)
    }
}
