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

class GoogleSignInClient internal constructor(context: Context, val options: GoogleSignInOptions) {
    /** The intent that opens the account chooser; nothing on the device answers it but a test. */
    val signInIntent: Intent = Intent(SIGN_IN_ACTION).setPackage(context.packageName)

    fun revokeAccess(): Task<Void?> {
        GoogleSignIn.lastSignedInAccount = null
        return Task.succeeded(null)
    }

    companion object {
        const val SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    }
}
