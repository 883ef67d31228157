package decor

import android.view.View
import android.widget.ImageView

/** Pops the given image in: it shows, grows from half size to full and fades in. */
object ZoomImageAnimator {

    fun animate(imageView: ImageView?) {
        val view = imageView ?: return
        view.visibility = View.VISIBLE
        view.scaleX = 0.5f
        view.scaleY = 0.5f
        view.alpha = 0f
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).start()
    }
}
