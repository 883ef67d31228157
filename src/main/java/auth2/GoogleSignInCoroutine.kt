/*
 * Suspends while storing the given user in the helper's repository cache.
 */
package auth2

import com.velrobex.auth.YunoUser

class GoogleSignInCoroutine(private val helper: FirebaseAuthHelper, private val user: YunoUser) {
    suspend operator fun invoke() {
        helper.repository.cacheYunoUser(user)
    }
}
