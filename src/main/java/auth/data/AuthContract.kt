/*
 * AuthSessionHelper drives every sign-in through this interface: checkAuth reads the repository's
 * cached user before silentSignIn, launch calls login, and signOut calls revokeAccess.
 */
package auth.data

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher

/** A sign-in provider. */
interface AuthContract {
    val repository: AuthDataRepository

    fun isSignedIn(context: Context): Boolean

    fun revokeAccess(activity: ComponentActivity, callback: SignInSuccessCallback)

    fun login(activity: ComponentActivity, activityResultLauncher: ActivityResultLauncher<Intent>, signInCallback: SignInResultCallback)

    fun silentSignIn(activity: ComponentActivity, loginCallback: LoginCallback)

    /**
     * AuthSessionHelper.registerLauncher returns this launcher, which screens later pass to login.
     */
    fun registerForSignIn(activity: ComponentActivity): ActivityResultLauncher<Intent>
}
