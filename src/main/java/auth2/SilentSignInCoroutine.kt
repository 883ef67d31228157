package auth2

/**
 * Records a silent sign-in as the last login. Being suspend, it runs only within a coroutine.
 */
class SilentSignInCoroutine(private val helper: FirebaseAuthHelper) {
    suspend operator fun invoke() {
        helper.repository.recordLoginTimestamp()
    }
}
