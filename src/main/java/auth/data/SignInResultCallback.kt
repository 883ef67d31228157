package auth.data

/** Told the outcome of an interactive sign-in. */
typealias SignInResultCallback = AuthCallback
