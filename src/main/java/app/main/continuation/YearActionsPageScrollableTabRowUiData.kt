/*
 * Holds the tab row's pages as string-and-int pairs, with the index of the selected tab.
 */
package app.main.continuation

data class YearActionsPageScrollableTabRowUiData(
    val pageList: List<Pair<String, Int>>,
    val selectedIndex: Int
)
