/*
 * Stand-in for Google sign-in (com.google.android.gms:play-services-auth), which is not served.
 * Only the members the app calls. There is no Google account on the device until a test signs one
 * in: it answers the sign-in intent with a result holding a GoogleSignInAccount under the extra
 * "googleSignInAccount". An account is known to the stand-ins from its creation, so Firebase Auth
 * accepts its id token.
 */
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor(
    val serverClientId: String?,
    val isEmailRequested: Boolean,
    val isProfileRequested: Boolean,
) {
    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId
        private var email = options.isEmailRequested
        private var profile = options.isProfileRequested

        fun requestIdToken(serverClientId: String) = apply { this.serverClientId = serverClientId }

        fun requestEmail() = apply { email = true }

        fun requestProfile() = apply { profile = true }

        fun build() = GoogleSignInOptions(serverClientId, email, profile)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false, true)
    }
}
