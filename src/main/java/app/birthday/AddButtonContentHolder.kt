/*
 * Supplies the content for a Material Button's row slot: a Text with the common_add string, sized
 * to its text and widened by 64 dp of horizontal padding on each side.
 */
package app.birthday

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velrobex.thailandcalendar.R

object AddButtonContentHolder {
    private val AddButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.common_add),
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    horizontal = 64.dp
                )
        )
    }
    /**
     * The getter returns the same private lambda instance on every read.
     */
    val addButtonContent: @Composable RowScope.() -> Unit
        get() = AddButtonContent
}
