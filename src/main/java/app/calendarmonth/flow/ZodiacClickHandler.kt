/*
 * Forwards a clicked Chinese zodiac to the fragment's zodiac listener; nothing happens while that
 * listener is null.
 */
package app.calendarmonth.flow

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac

class ZodiacClickHandler(
    private val fragment: CalendarMonthFragment
) : (ChineseZodiac) -> Unit {
    override fun invoke(chineseZodiac: ChineseZodiac) {
        fragment.zodiacClickListener?.onZodiacClick(chineseZodiac)
    }
}
