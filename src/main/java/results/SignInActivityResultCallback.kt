package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import auth2.FirebaseAuthHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn

/**
 * Receives the account chooser's result: a chosen account is signed in to Firebase, anything else
 * is reported to the helper's callback.
 */
class SignInActivityResultCallback(private val helper: FirebaseAuthHelper) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        val account = if (task.isSuccessful) task.result else null
        if (task.isSuccessful && account != null) {
            helper.firebaseAuthWithGoogle(account)
        } else {
            helper.callback?.onError(task.exception?.message ?: "")
        }
    }
}
