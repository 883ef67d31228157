package picker

import android.app.Activity
import android.content.Intent
import android.provider.OpenableColumns
import com.kbeanie.multipicker.api.entity.ChosenAudio
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import java.io.File

/**
 * Picks one file through the system's document chooser and copies it into the cache, so the
 * caller gets a plain file path (filePath) in PickerListener.onCameraImage.
 */
class FilePicker(private val activity: Activity, private val maxCount: Int) {
    var filePath: String? = null
    var callback: PickerListener? = null
    var mimeType: String = "*/*"
    val requestCode = 4222

    /** Starts the chooser for the given request code. */
    val launcher: (Int) -> Unit = { code ->
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
        activity.startActivityForResult(intent, code)
    }

    /** True when the result was this picker's; a chosen file is copied and handed to the callback. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != this.requestCode) return false
        // Several files come back as clip data with no single uri; the first one is used.
        val uri = data?.data ?: data?.clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri
        if (resultCode != Activity.RESULT_OK || uri == null) {
            callback?.onCancel()
            return true
        }
        try {
            var name = "picked_file"
            activity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                // Only the last part of the given name is kept, so the copy stays in the cache folder.
                if (it.moveToFirst() && !it.isNull(0)) name = File(it.getString(0)).name
            }
            val file = File(activity.cacheDir, name)
            activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            filePath = file.absolutePath
            callback?.onCameraImage(listOf(ChosenFile().apply { originalPath = file.absolutePath }))
        } catch (e: Exception) {
            callback?.onError(e.toString())
        }
        return true
    }

    interface PickerListener {
        fun onCameraImage(list: List<ChosenFile>)
        fun onImage(list: List<ChosenImage>)
        fun onAudio(list: List<ChosenAudio>)
        fun onVideo(list: List<ChosenVideo>)
        fun onError(s: String)
        fun onCancel()
    }
}
