package auth.data

import com.velrobex.auth.YunoUser

/**
 * A silent sign-in's callback: a user goes to onLoggedIn, a failure to errorListener.
 */
interface LoginCallback : AuthCallback {
    val errorListener: AuthCallback?

    fun onLoggedIn(user: YunoUser)

    override fun onSuccess(user: YunoUser) = onLoggedIn(user)

    override fun onError(message: String) {
        errorListener?.onError(message)
    }
}
