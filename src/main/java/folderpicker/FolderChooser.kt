package folderpicker

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import java.io.File

/**
 * The app's folder chooser: lists the folders under the app's storage, a tap opens one, OK picks
 * the folder shown.
 */
object FolderChooser {
    fun interface Listener {
        fun onFolderSelected(folderPath: String)
    }

    @JvmStatic
    fun show(activity: Activity, listener: Listener) = show(activity, activity.getExternalFilesDir(null) ?: activity.filesDir, listener)

    private fun show(activity: Activity, folder: File, listener: Listener) {
        val folders = folder.listFiles()?.filter { it.isDirectory }?.sortedBy { it.name }.orEmpty()
        AlertDialog.Builder(activity)
            .setTitle(folder.absolutePath)
            .setItems(folders.map { it.name }.toTypedArray()) { _, which -> show(activity, folders[which], listener) }
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onFolderSelected(folder.absolutePath) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
