/*
 * Closed set of two button styles, Primary and Secondary, each a singleton object.
 */
package app.cards

sealed class ButtonStyle {
    object Primary : ButtonStyle()
    object Secondary : ButtonStyle()
}
