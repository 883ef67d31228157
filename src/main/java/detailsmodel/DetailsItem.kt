package detailsmodel

/**
 * One row of an almanac details list: a title and the text that explains it.
 */
data class DetailsItem(
    val title: String = "",
    val description: String = "",
)
