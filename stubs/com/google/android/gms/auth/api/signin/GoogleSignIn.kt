/*
 * Stand-in for Google sign-in (com.google.android.gms:play-services-auth), which is not served.
 * Only the members the app calls. There is no Google account on the device until a test signs one
 * in: it answers the sign-in intent with a result holding a GoogleSignInAccount under the extra
 * "googleSignInAccount". An account is known to the stand-ins from its creation, so Firebase Auth
 * accepts its id token.
 */
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task

object GoogleSignIn {
    /** Every account created so far, by its id token. */
    internal val accountsByIdToken = mutableMapOf<String, GoogleSignInAccount>()

    /** The account that last signed in, until its access is revoked. */
    internal var lastSignedInAccount: GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context, options)

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = lastSignedInAccount

    /** The account a test put in the sign-in result, or a failed task when the chooser was left. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        @Suppress("DEPRECATION")
        val account = data?.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
        return if (account != null) Task.succeeded(account) else Task.failed(Exception("12501: sign-in cancelled"))
    }
}
