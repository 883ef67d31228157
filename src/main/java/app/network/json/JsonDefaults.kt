/*
 * Strict Json settings: reject unknown keys and lenient input, but accept NaN and infinity.
 */
package app.network.json

import kotlinx.serialization.json.JsonBuilder

internal val JsonDefaults: JsonBuilder.() -> Unit = {
    isLenient = false
    ignoreUnknownKeys = false
    allowSpecialFloatingPointValues = true
    useArrayPolymorphism = false
}
