package app.prefs2

import com.velrobex.calendar2u.data.model.NcCalendarAccount

/**
 * To map list of selected account names to their display texts.
 */
class SelectedAccountsDisplayTextMapper(
  private val repository: ThirdPartyCalendarRepository,
) {

  /**
   * Get display texts for accounts.
   * If multiple accounts have same account name, an account whose name
   * equals its type shows the name, any other uses toString().
   * Otherwise the display name is used, falling back to toString().
   *
   * @param accounts List<NcCalendarAccount>.
   * @return List<String>.
   */
  suspend operator fun invoke(
    accounts: List<NcCalendarAccount>,
  ): List<String> {
    // Null names are never added, so any null account name also counts as a duplicate.
    val nonDuplicatedAccountNames = HashSet<String>()
    accounts.forEach {
      it.accountName?.let { name -> nonDuplicatedAccountNames.add(name) }
    }
    // Comparing set size to list size flags duplicates. Example: names A, A, B give a set of 2
    // against 3 accounts.
    val hasDuplicatedNames = nonDuplicatedAccountNames.size < accounts.size

    // Output keeps the input order and length, one text per account.
    val displayTexts = ArrayList<String>()
    for (index in accounts.indices) {
      val displayText = when {
        hasDuplicatedNames -> {
          if ((accounts[index].accountName ?: "").contentEquals(
              accounts[index].accountType ?: "",
            )
          ) {
            // Name and type are the same, use the name.
            accounts[index].accountName ?: ""
          } else {
            // Fall back to toString().
            accounts[index].toString()
          }
        }

        else -> {
          // Try to use the display name.
          accounts[index].displayName ?: accounts[index].toString()
        }
      }
      displayTexts.add(displayText)
    }
    return displayTexts
  }
}
