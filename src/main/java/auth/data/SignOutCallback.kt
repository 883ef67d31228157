/*
 * Outcome of AuthSessionHelper.signOut, which revokes the provider's access.
 */
package auth.data

interface SignOutCallback {
    fun onSuccess()
    fun onError()
}
