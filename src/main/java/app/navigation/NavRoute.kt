/*
 * Declares the navigation destinations as a sealed hierarchy. Each object carries its route string
 * and a resource-backed label.
 */
package app.navigation

import app.ui.home.UiText
import com.velrobex.thailandcalendar.R

sealed class NavRoute(val route: String) {

    object ThailandRoute : NavRoute("thailand") {
        val title = UiText.ResourceText(R.string.app_name)
    }
    object ThailandCalendarRoute : NavRoute("thailand/calendar"){
        val title = UiText.ResourceText(R.string.app_name)
    }
    object BirthdaysRoute : NavRoute("birthdays"){
        /**
         * Unlike the other routes, this label is exposed as name rather than title.
         */
        val name = UiText.ResourceText(R.string.birthdays)
    }
    object NotesRoute : NavRoute("notes"){
        val title = UiText.ResourceText(R.string.notes)
    }

    companion object
}
