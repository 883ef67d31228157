/*
 * Lays out a full-width sign-in prompt: a bordered text button at the end, a message filling the
 * remaining width to its left, and a divider along the bottom. The text's constraints depend on
 * the button's layout reference, which ties the two elements together.
 */
package app.ui.home

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
fun SignInPrompt(
    text: String,
    onSignInClick: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The button reference is passed into the text's constraint block, so the text's end links
        // to the button's start.
        val (buttonRef, textRef, dividerRef) = createRefs()
        TextButton(onClick = onSignInClick,
            modifier = Modifier
                .padding(8.dp)
                .constrainAs(buttonRef, ConstrainLinksLambda)
                .border(1.dp, MaterialTheme.colors.primary, RoundedCornerShape(4.dp)),
            content = SignInButtonHolder.SignInButton)

        // Keying remember on buttonRef reuses the same constraint object across recompositions
        // until that reference changes.
        Text(
            text = text,
            modifier = Modifier
                .constrainAs(textRef, remember(buttonRef) { ConstrainRelativeLambda(buttonRef) })
                .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
        )
        Divider(
            modifier = Modifier
                .constrainAs(dividerRef, ConstrainBottomLambda))
    }
}
