/*
 * Shared retry-button content that shows the localized retry string.
 */
package app.calendar.monthui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velrobex.thailandcalendar.R

/**
 * Kept as a val in an object, so every caller gets the same lambda instance, created once.
 */
internal object RetryButtonComposables {
    // Content of the retry text button
    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.retry))
    }
}
