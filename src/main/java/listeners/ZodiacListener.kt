package listeners

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac

/** Told when a zodiac cell of the month is tapped. */
interface ZodiacListener {
    fun onZodiacClick(monthlyChineseZodiac: ChineseZodiac)
}
