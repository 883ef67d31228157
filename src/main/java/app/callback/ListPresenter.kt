/*
 * Contract for changing one ListItem at a time: each method takes the target item and sets a
 * single visual property, or resets or clears it; size and label accept null.
 */
package app.callback

import app.list.ItemAction
import app.list.ItemSize
import app.list.ItemState
import app.list.ItemStyle
import app.list.ListItem

interface ListPresenter {

    fun setScale(item: ListItem, scale: Float)

    fun setStyle(item: ListItem, style: ItemStyle)

    fun setAction(item: ListItem, action: ItemAction)

    fun setState(item: ListItem, state: ItemState)

    fun reset(item: ListItem)

    fun setElevation(item: ListItem, elevation: Float)

    fun clear(item: ListItem)

    fun setOffset(item: ListItem, offset: Float)

    fun setSize(item: ListItem, size: ItemSize?)

    fun setLabel(item: ListItem, label: String?)
}
