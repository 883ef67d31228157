/*
 * Models the search screen as loading, as a success carrying mode, reminder flag and query, or as
 * an error. Success and Error define value equality by hand, with hashCode matching equals.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

sealed interface SearchState {

    object SearchStateLoading : SearchState

    class SearchStateSuccess(
        val isSearchMode: Boolean,
        val isReminderEnabled: Boolean,
        val searchQuery: String
    ) : SearchState {

        override fun toString(): String =
            "Success(searchQuery=$searchQuery, isSearchMode=$isSearchMode, isReminderEnabled=$isReminderEnabled)"

        override fun hashCode(): Int {
            // Example: query hash h, search mode on and reminders off give (h*31 + 1)*31 + 0. All
            // three fields feed both the hash and equals.
            var code = searchQuery.hashCode() * 31
            val modeCode = if (isSearchMode) 1 else 0
            val reminderCode = (code + modeCode) * 31
            return reminderCode + (if (isReminderEnabled) 1 else 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchStateSuccess) return false

            if (searchQuery != other.searchQuery) return false
            if (isSearchMode != other.isSearchMode) return false
            return isReminderEnabled == other.isReminderEnabled
        }
    }

    class SearchStateError : SearchState {

        override fun toString(): String = "Error(message=null)"

        /**
         * Every SearchStateError equals every other, so all of them share hash 0.
         */
        override fun hashCode(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchStateError) return false
            return true
        }
    }
}
