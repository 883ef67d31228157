/*
 * Clears the helper's repository cache when invoked as a suspend function.
 */
package auth2

class RevokeAccessStepCoroutine(private val helper: FirebaseAuthHelper) {
    suspend operator fun invoke() {
        helper.repository.clearCache()
    }
}
