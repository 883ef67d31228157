/*
 * Holds the tab row's page pairs, selected index and search-mode flag.
 */
package app.notes3

data class NotesScreenScrollableTabRowUiData(val pageList: List<Pair<String, Int>>, val selectedIndex: Int, val isSearchMode: Boolean)
