/*
 * A one-argument callback that passes its x1.x_2 argument and the stored properties to z_2.a.
 */
package app.cards

import kotlin.jvm.internal.Lambda
import r2.x_2
import r2.z_2

class SemanticsLambda(
    private val properties: x_2
) : Lambda<Unit>(1), (x1.x_2) -> Unit {

    override fun invoke(p1: x1.x_2) {
        z_2.a(p1, properties)
    }
}
