package app.prefs2

import android.text.TextUtils

/**
 * To build string to display on preference summary for selected
 * calendar accounts.
 */
class SelectedAccountsSummaryBuilder {

  /**
   * Build summary string.
   *
   * @param displayTexts List<String>.
   *   Display names of selected calendars.
   * @return String.
   */
  suspend operator fun invoke(
    displayTexts: List<String>,
  ): String {
    var accountNamesToDisplay = displayTexts
    // An empty list gives "-" rather than an empty string.
    var summary = if (accountNamesToDisplay.isNotEmpty()) {
      // Exactly five entries are still listed in full; only six or more get the trailing "...".
      if (accountNamesToDisplay.size > 5) {
        // If more than 5 accounts are selected,
        // the list is shortened to 4 entries followed by "...".
        while (accountNamesToDisplay.size > 4) {
          // Limit the size of displayed list to 4.
          accountNamesToDisplay =
            accountNamesToDisplay.dropLast(1)
        }
        "\u2022 " + TextUtils.join(
          "\n\u2022 ",
          accountNamesToDisplay,
        ) + "\n..."
      } else {
        // Display the selected accounts only.
        "\u2022 " + TextUtils.join("\n\u2022 ", accountNamesToDisplay)
      }
    } else {
      "-"
    }
    return summary
  }
}
