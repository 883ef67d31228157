package feedback

import android.content.pm.PackageManager

/** What became of a feedback message sent from the rating prompt. */
interface FeedbackListener {
    fun onFeedbackViaPhoneEmailClient()

    fun onFeedbackAnonymouslyError(e: Throwable)

    fun onFeedbackNonAnonymouslySuccess(email: String)

    fun onFeedbackAnonymouslySuccess()

    fun onError(e: PackageManager.NameNotFoundException)
}
