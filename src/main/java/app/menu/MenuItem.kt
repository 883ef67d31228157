/*
 * Holds one menu entry: nullable label text plus nullable icon and click callbacks.
 */
package app.menu

data class MenuItem(
    val text: String?,
    val icon: (() -> Unit)?,
    val onClickListener: (() -> Unit)?
)
