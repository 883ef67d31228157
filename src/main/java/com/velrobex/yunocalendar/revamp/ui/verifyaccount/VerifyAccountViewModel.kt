package com.velrobex.yunocalendar.revamp.ui.verifyaccount

import app.ui.base.BaseAdsViewModel2
import androidx.databinding.ObservableField
import app.datamanager.DataManager
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import rx.SchedulerProvider
import app.verifyaccount.VerifyAccountListener

class VerifyAccountViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
) : BaseAdsViewModel2<VerifyAccountListener>(dataManager, schedulerProvider) {

    var email: String? = null
    var isResetPassword = false
    var isDeleteAccount = false
    var countdownSubscription: Disposable? = null
    var countdownSeconds = 0
    val instructions = ObservableField("")
    val errorMessage = ObservableField("")
    val resendCountdownText = ObservableField("0")
    var resendSignal: PublishSubject<Void> = PublishSubject.create()
    var countdownTimer: Observable<Long>

    init {
        // Ticks once per second
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        // Initial delay and period are both 1000 ms, so the first tick comes one second after
        // subscribing and then one per second.
        countdownTimer = Observable.interval(1000L, 1000L, unit, scheduler)

        setError(false)
        setLoading(true)
    }

    fun startCountdown() {
        // Starts at 15. After 15 ticks the text shows 0 and stays there, because the decrement
        // stops at zero.
        countdownSeconds = 15
        resendCountdownText.set(countdownSeconds.toString())
        // Replaced on every start, so a new countdown is not tied to the signal of an earlier run.
        resendSignal = PublishSubject.create()

        // The timer runs until the resend signal fires
        val untilResend = countdownTimer.takeUntil(resendSignal)
        val source = untilResend.takeUntil(resendSignal)
        val subscription = source.subscribe({
            if (countdownSeconds > 0) {
                countdownSeconds--
                resendCountdownText.set(countdownSeconds.toString())
            }
        }, { })
        countdownSubscription = subscription
    }

    /**
     * The PIN typed (the binding writes the PIN field into errorMessage). A new account's PIN is
     * checked with the backend here; a reset or deletion PIN goes back to the caller, whose request
     * uses it.
     */
    suspend fun verify() {
        val email = email ?: return
        val pin = errorMessage.get().orEmpty()
        try {
            if (!isResetPassword && !isDeleteAccount) {
                dataManager.verifyEmailPin(email, pin)
            }
            navigator?.dismissLoading()
            navigator?.onVerifyResult(email, pin)
        } catch (e: Exception) {
            navigator?.dismissLoading()
            handleError(e)
        }
    }

    /** Sends a new PIN for the same purpose and starts the countdown again. */
    suspend fun resend() {
        val email = email ?: return
        try {
            when {
                isResetPassword -> dataManager.requestPasswordReset(email)
                isDeleteAccount -> dataManager.requestAccountDeletion()
                else -> dataManager.sendVerificationEmail(email)
            }
            navigator?.dismissLoading()
            resendSignal.onComplete()
            startCountdown()
        } catch (e: Exception) {
            navigator?.dismissLoading()
            handleError(e)
        }
    }

    companion object
}
