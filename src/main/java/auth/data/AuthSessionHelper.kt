package auth.data

import android.app.ProgressDialog
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import com.velrobex.auth.YunoUser
import com.velrobex.thailandcalendar.R

/**
 * The app's entry to the session: AuthInitializer sets the provider at start-up, screens ask it for
 * the user, sign in and sign out through it.
 */
object AuthSessionHelper {
    @JvmStatic
    var authHelper: AuthContract? = null

    /** The sign-in client the activities register their launcher with. */
    @JvmStatic
    fun getAuthClient(): AuthSessionHelper = this

    /** Registers the sign-in result launcher; null while no provider is set. */
    fun registerLauncher(activity: ComponentActivity): ActivityResultLauncher<Intent>? =
        authHelper?.registerForSignIn(activity)

    /**
     * Gives the cached user while the cache is valid; otherwise, or once a day, signs in silently.
     * With no signed-in user the callback's error path is taken.
     */
    @JvmStatic
    suspend fun checkAuth(activity: ComponentActivity, callback: AuthCallback, showProgressDialog: Boolean) {
        val helper = authHelper ?: return callback.onError("")
        val cached = helper.repository.getValidYunoUser()
        if (cached != null && !helper.repository.isSilentLoginRequired()) {
            callback.onSuccess(cached)
            return
        }
        @Suppress("DEPRECATION")
        val dialog = if (showProgressDialog) ProgressDialog.show(activity, null, null, true) else null
        helper.silentSignIn(activity, object : LoginCallback {
            override val errorListener: AuthCallback = object : AuthCallback {
                override fun onError(message: String) {
                    dialog?.dismiss()
                    callback.onError(message)
                }
            }

            override fun onLoggedIn(user: YunoUser) {
                dialog?.dismiss()
                callback.onSuccess(user)
            }
        })
    }

    /** Tells the callback the current user, as checkAuth does. */
    @JvmStatic
    suspend fun observeUser(activity: ComponentActivity, callback: AuthCallback, showProgressDialog: Boolean) =
        checkAuth(activity, callback, showProgressDialog)

    /** Opens the account chooser; the result reaches the callback. */
    @JvmStatic
    fun launch(activity: ComponentActivity, launcher: ActivityResultLauncher<Intent>, callback: AuthCallback) {
        authHelper?.login(activity, launcher, callback)
    }

    @JvmStatic
    fun signOut(context: ComponentActivity, callback: SignOutCallback) {
        authHelper?.revokeAccess(context, callback)
    }

    /** Asks before signing out. */
    @JvmStatic
    fun showLogoutDialog(activity: ComponentActivity, callback: SignOutCallback) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.account_screen_sign_out_prompt_title)
            .setMessage(R.string.account_screen_sign_out_prompt_message)
            .setPositiveButton(R.string.logout) { _, _ -> signOut(activity, callback) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
