/*
 * Holds one birthday entry: birth date, date shown, and preformatted age and countdown strings.
 */
package app.calendar.agenda

data class BirthdayEventData(
    val name: String,
    val birthYear: Int,
    val birthMonth: Int,
    val birthDay: Int,
    val displayYear: Int,
    val displayMonth: Int,
    val displayDay: Int,
    val ageInYears: String,
    val countDownText: String,
)
