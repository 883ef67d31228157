/*
 * Renders StickyHeader with the stored title; its own flags argument is ignored, and changed or 1
 * goes through d8_2.r.
 */
package app.notes3

import androidx.compose.runtime.Composer
import com.google.android.gms.internal.ads.d8_2

class ShowTitleLambda(
    private val title: String,
    private val changed: Int,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val title = title
        StickyHeader(d8_2.r(changed or 1), composer, title)
    }
}
