package app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velrobex.thailandcalendar.R

// Label shown inside the sign-in text button
internal val SignInButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.account_header_sign_in_label)
    )
}
