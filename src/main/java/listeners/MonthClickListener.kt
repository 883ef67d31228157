package listeners

/** Told when a month page's title is tapped (the interactive screen opens its month-year picker). */
interface MonthClickListener {
    fun onClick()
}
