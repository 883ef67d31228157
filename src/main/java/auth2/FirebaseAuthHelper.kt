/*
 * Connects Google Sign-In to Firebase Auth for the AuthContract and keeps user data in the
 * injected repository. initialize must run first, because it sets the lateinit signInClient and
 * auth; any other method called earlier throws. login stores the callback and starts the Google
 * sign-in intent through the launcher from registerForSignIn, whose result goes to
 * SignInActivityResultCallback. firebaseAuthWithGoogle turns an account's ID token into a Firebase
 * sign-in. Repository writes run in background coroutines, so they may finish after the callbacks
 * fire.
 */
package auth2

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import logging.AppLogger
import auth.data.AuthCallback
import auth.data.AuthContract
import auth.data.AuthDataRepository
import auth.data.LoginCallback
import auth.data.SignInResultCallback
import auth.data.SignInSuccessCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.internal.ads.er0
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthCredential
import com.velrobex.auth.YunoUser
import com.velrobex.thailandcalendar.R
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.launch
import listeners.TaskCompletionListener
import results.SignInActivityResultCallback

class FirebaseAuthHelper(override val repository: AuthDataRepository) : AuthContract {
    lateinit var auth: FirebaseAuth
    private lateinit var signInClient: GoogleSignInClient
    /**
     * Each login or silentSignIn call replaces the stored callback; as a JvmField it is read as a
     * plain public field.
     */
    @JvmField var callback: AuthCallback? = null

    /**
     * The context is ignored, and an anonymous Firebase user counts as signed out.
     */
    override fun isSignedIn(context: Context): Boolean {
        // Signed in requires a current user who is not anonymous.
        return auth.currentUser != null && !auth.currentUser!!.isAnonymous
    }

    override fun revokeAccess(activity: ComponentActivity, callback: SignInSuccessCallback) {
        if (auth.currentUser == null) {
            // No signed-in user: only the local cache is cleared
            er0.e().launch { repository.clearCache() }
            // Success is reported at once, while the cache clearing may still be running.
            callback.onSuccess()
        } else {
            // Firebase signs out first; the Google revoke then runs asynchronously, and the
            // callback is reached through TaskCompletionListener rather than here.
            auth.signOut()

            signInClient.revokeAccess()
                .addOnCompleteListener(activity, TaskCompletionListener(callback, 1, this))
        }
    }

    override fun login(
        activity: ComponentActivity,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        signInCallback: SignInResultCallback
    ) {
        // The timestamp write is launched, not awaited, so the intent may start before it
        // finishes.
        er0.e().launch { repository.recordLoginTimestamp() }
        callback = signInCallback
        activityResultLauncher.launch(signInClient.signInIntent)
    }

    override fun silentSignIn(activity: ComponentActivity, loginCallback: LoginCallback) {
        // This coroutine is launched before, and regardless of, the checks below.
        er0.e().launch { SilentSignInCoroutine(this@FirebaseAuthHelper)() }
        this.callback = loginCallback
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        // Both are needed: a last Google account on the device and a non-anonymous Firebase user.
        if (account != null && isSignedIn(activity)) {
            val user = toYunoUser(auth.currentUser, account.idToken)
            if (user != null) {
                // The user is cached in the background while onLoggedIn runs at once, so the cache
                // may not hold it yet inside the callback.
                er0.e().launch { GoogleSignInCoroutine(this@FirebaseAuthHelper, user)() }
                loginCallback.onLoggedIn(user)
            } else
                loginCallback.errorListener?.onError("")
        } else {
            // The error listener is optional; when it is null, the caller gets no signal at all.
            loginCallback.errorListener?.onError("")
        }
    }

    override fun registerForSignIn(activity: ComponentActivity): ActivityResultLauncher<Intent> {
        // Android requires this registration before the activity reaches STARTED, so call it
        // during setup.
        return activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SignInActivityResultCallback(this))
    }

    fun firebaseAuthWithGoogle(account: GoogleSignInAccount) {
        AppLogger.debug("firebaseAuthWithGoogle: id: ${account.id}")
        // The credential is built from the ID token alone; the access token is null.
        val credential = GoogleAuthCredential(account.idToken, null)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(SignInCompleteListener(this, account))
    }

    companion object {
        /**
         * Returns null only for a null user; a present user always yields a YunoUser.
         */
        fun toYunoUser(user: FirebaseUser?, token: String?): YunoUser? {
            if (user == null)
                return null
            // Without a photo URL, the fifth argument becomes an empty string. The third argument is
            // always empty.
            return if (user.photoUrl != null)
                YunoUser(user.uid.let { it }, user.displayName.let { it }, "",
                    user.email.let { it }, user.photoUrl.toString(), token)
            else
                YunoUser(user.uid.let { it }, user.displayName.let { it }, "", user.email.let { it }, "", token)
        }
    }

    fun initialize(context: Context) {
        // Requesting the ID token with the web client ID is what makes account.idToken non-null
        // for firebaseAuthWithGoogle.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .requestProfile()
            .build()
        signInClient = GoogleSignIn.getClient(context, gso)
        auth = FirebaseAuth.getInstance()
    }
}
