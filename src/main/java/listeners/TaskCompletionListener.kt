package listeners

import auth.data.SignInSuccessCallback
import auth2.RevokeAccessStepCoroutine
import auth2.FirebaseAuthHelper
import com.google.android.gms.internal.ads.er0
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

/**
 * Completes a revoke-access task: on success the cached user is cleared and the callback told,
 * on failure only the callback. step names the step that was started; 1 is the revoke.
 */
class TaskCompletionListener(
    private val callback: SignInSuccessCallback,
    private val step: Int,
    private val helper: FirebaseAuthHelper
) : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        if (task.isSuccessful) {
            er0.e().launch { RevokeAccessStepCoroutine(helper)() }
            callback.onSuccess()
        } else {
            callback.onError()
        }
    }
}
