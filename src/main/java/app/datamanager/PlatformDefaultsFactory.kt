/*
 * Returns, on each invocation, the value of o2_2.a() typed as Any.
 */
package app.datamanager

import androidx.compose.ui.platform.o2_2

object PlatformDefaultsFactory : () -> Any {
    override fun invoke(): Any {
        return o2_2.a()
    }
}
