/*
 * Settings equal to JsonDefaults: strict parsing, unknown keys rejected, NaN and infinity allowed.
 */
package app.network.json

import kotlinx.serialization.json.JsonBuilder

internal val JsonDefaultsAlt: JsonBuilder.() -> Unit = {
    isLenient = false
    ignoreUnknownKeys = false
    allowSpecialFloatingPointValues = true
    useArrayPolymorphism = false
}
