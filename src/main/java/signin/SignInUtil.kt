/*
 * Hands the activity, launcher and callback to AuthSessionHelper.launch; the callback then carries
 * the outcome.
 */
package signin

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import auth.data.AuthCallback
import auth.data.AuthSessionHelper

/** Starts the account chooser through the screen's registered sign-in launcher. */
object SignInUtil {
    fun signIn(activity: ComponentActivity, launcher: ActivityResultLauncher<Intent>?, callback: AuthCallback) {
        // Without a launcher, sign-in fails at once with an empty error message and nothing is
        // launched.
        if (launcher == null) {
            callback.onError("")
        } else {
            AuthSessionHelper.launch(activity, launcher, callback)
        }
    }
}
