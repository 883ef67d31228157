package auth.data

import com.velrobex.auth.YunoUser

/**
 * Result of a sign-in or session check. Callers implement either onSuccess/onError or the
 * onUser/onFailure pair; the helpers call onSuccess/onError, which reach the other pair by default.
 */
interface AuthCallback {
    fun onSuccess(user: YunoUser) = onUser(user)
    fun onError(message: String) = onFailure(message)
    fun onUser(user: YunoUser) {}
    fun onFailure(message: String) {}
}
