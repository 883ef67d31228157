package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Hides the faded view once its fade-out ends. */
class FadeOutListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
