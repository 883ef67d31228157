package auth.data

/** Told when access has been revoked, which is how the app signs out. */
typealias SignInSuccessCallback = SignOutCallback
