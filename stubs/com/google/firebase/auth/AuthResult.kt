/*
 * Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which is not served. Only the
 * members the app calls. No user is signed in until a Google credential carrying the id token of
 * a Google sign-in account (see the Google sign-in stand-in) is used; the user is made from that
 * account. Nothing leaves the process.
 */
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser?)
