/*
 * Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which is not served. Only the
 * members the app calls. No user is signed in until a Google credential carrying the id token of
 * a Google sign-in account (see the Google sign-in stand-in) is used; the user is made from that
 * account. Nothing leaves the process.
 */
package com.google.firebase.auth

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val account = (credential as? GoogleAuthCredential)?.idToken?.let { GoogleSignIn.accountsByIdToken[it] }
            ?: return Task.failed(IllegalArgumentException("The supplied auth credential is malformed or has expired."))
        GoogleSignIn.lastSignedInAccount = account
        val user = FirebaseUser(account.id ?: account.idToken!!, account.displayName, account.email, account.photoUrl)
        currentUser = user
        return Task.succeeded(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
