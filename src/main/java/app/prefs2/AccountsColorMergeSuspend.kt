/*
 * Builds the account list with colours and selection merged in, starting from a fresh mutable copy
 * of the accounts the repository reports rather than from the passed-in list. Each copied entry
 * takes its colour from the map when one is stored and is marked selected. Then each passed-in
 * account turns off the matching entry, and the copy is returned.
 */
package app.prefs2

import com.velrobex.calendar2u.data.model.NcCalendarAccount

class AccountsColorMergeSuspend(
    val repository: ThirdPartyCalendarRepository
) {
    // Marks every known account as selected with its user colour, then deselects the accounts in the given list
    suspend operator fun invoke(
        ncCalendarAccounts: List<NcCalendarAccount>,
        nextcloudOrNullColor: Map<String?, Int?>
    ): List<NcCalendarAccount> {

        var cloneAccounts: MutableList<NcCalendarAccount> = ArrayList()
        cloneAccounts.addAll(repository.queryCalendarAccounts(repository.context))

        var index: Int = 0
        for (i: NcCalendarAccount in cloneAccounts) {
            // The map key joins title and url with an underscore, e.g. title "Work" and url "u1"
            // give "Work_u1"; an entry whose key has no colour in the map keeps its own.
            val titleUrl: String? = i.title + "_" + i.url
            val color = nextcloudOrNullColor[titleUrl]
            if (color != null) {
                cloneAccounts.get(index).color = color
            }
            cloneAccounts.get(index).selected = true
            index++
        }
        for (ncCalendarAccount in ncCalendarAccounts) {
            if (ncCalendarAccount.title != null) {
                if (!ncCalendarAccount.title.isNullOrBlank()) {
                    var index2: Int = 0
                    for (calendarAccount in cloneAccounts) {
                        if (calendarAccount.title != null) {
                            if (!calendarAccount.title.isNullOrBlank()) {
                                // Title and url must both match; because of the break, only the
                                // first matching entry is deselected per passed-in account, and
                                // passed-in accounts with a blank title change nothing.
                                if (calendarAccount.title == ncCalendarAccount.title && calendarAccount.url == ncCalendarAccount.url
                                ) {
                                    cloneAccounts.get(index2).selected = false
                                    break
                                }
                            }
                        }
                        index2++
                    }
                }
            }
        }
        return cloneAccounts
    }
}
