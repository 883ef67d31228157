/*
 * Holds menu items and an optional PopupWindow; dismiss does nothing while popupWindow is null.
 */
package app.menu2

import android.content.Context
import android.widget.PopupWindow

import app.menu.MenuItem

class MenuPopup(val context: Context) {

    var popupWindow: PopupWindow? = null

    val items = ArrayList<MenuItem>()

    fun dismiss(){
        popupWindow?.dismiss()
    }
}
