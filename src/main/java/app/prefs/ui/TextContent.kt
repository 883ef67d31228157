/*
 * When invoked with a Composer, passes it, the stored text and the changed flags with bit 0 set to
 * kt_2.a, ignoring the flags argument.
 */
package app.prefs.ui

import androidx.compose.runtime.Composer
import com.google.android.gms.internal.ads.kt_2

public class TextContent(
    public final val text: String,
    public final val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        return kt_2.a(changed or 1, composer, text)
    }
}
