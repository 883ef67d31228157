package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.almanac2.LunarDisplayFragment
import java.util.Calendar

/**
 * The almanac's day pages: a run of consecutive days around one date, one LunarDisplayFragment
 * each. updateCalendar keeps the run while the date is in it, else starts a new run around it.
 */
class YunoLunarDisplayPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val dates = ArrayList<Calendar>()

    init {
        fill(Calendar.getInstance())
    }

    fun updateCalendar(calendar: Calendar) {
        val shown = dates.any {
            it[Calendar.YEAR] == calendar[Calendar.YEAR] && it[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR]
        }
        if (!shown) {
            fill(calendar)
            notifyDataSetChanged()
        }
    }

    private fun fill(calendar: Calendar) {
        dates.clear()
        for (offset in -DAYS_EACH_SIDE..DAYS_EACH_SIDE) {
            val day = calendar.clone() as Calendar
            day.add(Calendar.DAY_OF_YEAR, offset)
            dates.add(day)
        }
    }

    override fun getCount(): Int = dates.size

    override fun getItem(position: Int): Fragment = LunarDisplayFragment.newInstance(dates[position])

    // A new run shows other days at the same positions, so every page is made again.
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    companion object {
        const val DAYS_EACH_SIDE = 15
    }
}
