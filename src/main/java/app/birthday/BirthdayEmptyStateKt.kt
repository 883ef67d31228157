/*
 * Draws a centered empty-list prompt made of an image, a message and an Add button whose click
 * goes straight to the caller's onAddBirthdayClick. The column centers its children both ways
 * within whatever bounds the caller's modifier gives it.
 */
package app.birthday

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrobex.thailandcalendar.R

@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    onAddBirthdayClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Two weight-1 spacers flank a weight-2 image, so the image takes half the row width; in a
        // 400 dp row the spacers get 100 dp each and the image 200 dp.
        Row(modifier = Modifier.wrapContentHeight().fillMaxWidth()) {
            Spacer(modifier = Modifier.weight(1.0f, true).wrapContentHeight())
            // With aspectRatio 1 the image is as tall as it is wide, so a 200 dp wide image is 200
            // dp tall, and Fit scales the drawable inside that square without cropping.
            Image(
                painter = painterResource(id = R.drawable.birthday_cake),
                contentDescription = null,
                modifier = Modifier
                    .weight(2.0f, true)
                    .aspectRatio(1.0f),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.weight(1.0f, true).wrapContentHeight())
        }
        // A 16 dp gap separates image and message, and the larger 48 dp gap below sets the button
        // apart.
        Spacer(modifier = Modifier.height(16.dp).wrapContentWidth())
        Text(
            text = stringResource(id = R.string.birthday_add_first_entry),
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(48.dp).wrapContentWidth())
        Button(
            onClick = onAddBirthdayClick,
            shape = RoundedCornerShape(16.dp)
        ) {
            Text(text = stringResource(id = R.string.common_add))
        }
    }
}
