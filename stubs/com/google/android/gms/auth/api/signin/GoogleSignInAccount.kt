/*
 * Stand-in for Google sign-in (com.google.android.gms:play-services-auth), which is not served.
 * Only the members the app calls. There is no Google account on the device until a test signs one
 * in: it answers the sign-in intent with a result holding a GoogleSignInAccount under the extra
 * "googleSignInAccount". An account is known to the stand-ins from its creation, so Firebase Auth
 * accepts its id token.
 */
package com.google.android.gms.auth.api.signin

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class GoogleSignInAccount(
    val id: String?,
    val idToken: String?,
    val email: String?,
    val displayName: String?,
    val photoUrl: Uri?,
) : Parcelable {
    init {
        if (idToken != null) GoogleSignIn.accountsByIdToken[idToken] = this
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(idToken)
        dest.writeString(email)
        dest.writeString(displayName)
        dest.writeString(photoUrl?.toString())
    }

    companion object CREATOR : Parcelable.Creator<GoogleSignInAccount> {
        override fun createFromParcel(source: Parcel) = GoogleSignInAccount(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()?.let(Uri::parse),
        )

        override fun newArray(size: Int) = arrayOfNulls<GoogleSignInAccount>(size)
    }
}
