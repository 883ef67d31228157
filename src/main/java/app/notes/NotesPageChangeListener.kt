package app.notes

import adapter.ViewPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity

/** A year page coming into view loads its notes, scrolled to [dateKey] when it falls in that year. */
class NotesPageChangeListener(
    private val adapter: ViewPagerAdapter,
    private val activity: MainNotesActivity,
    private val dateKey: String,
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.showNoteEdit(position, position, dateKey)
    }
}
