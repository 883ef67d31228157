package com.velrobex.yunocalendar.revamp.ui.verifyaccount

import app.ui.base.BaseAdsViewModel2
import androidx.databinding.ObservableField
import app.datamanager.DataManager
import java.util.concurrent.TimeUnit
import qv.c_2
import rv.e_2
import rv.g_2
import rx.SchedulerProvider
import app.verifyaccount.VerifyAccountListener

class VerifyAccountViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
) : BaseAdsViewModel2<VerifyAccountListener>(dataManager, schedulerProvider) {

    var email: String? = null
    var isResetPassword = false
    var isDeleteAccount = false
    var countdownSubscription: c_2<Long>? = null
    var countdownSeconds = 0
    val instructions = ObservableField("")
    val errorMessage = ObservableField("")
    val resendCountdownText = ObservableField("0")
    var resendSignal: yv.a_2<Void> = yv.a_2()
    var countdownTimer: e_2

    init {
        // Ticks once per second
        val unit = TimeUnit.MILLISECONDS
        val scheduler: jv.e_2? = xv.a_2.a
        if (scheduler == null) {
            throw NullPointerException("scheduler is null")
        }
        // Initial delay and period are both 1000 ms, so the first tick comes one second after
        // subscribing and then one per second.
        countdownTimer = e_2(Math.max(0L, 1000L), Math.max(0L, 1000L), unit, scheduler)

        setError(false)
        setLoading(true)
    }

    fun startCountdown() {
        // Starts at 15. After 15 ticks the text shows 0 and stays there, because the decrement
        // stops at zero.
        countdownSeconds = 15
        resendCountdownText.set(countdownSeconds.toString())
        // Replaced on every start, so a new countdown is not tied to the signal of an earlier run.
        resendSignal = yv.a_2()

        // The timer runs until the resend signal fires
        val untilResend = g_2(countdownTimer, resendSignal)
        val source = g_2(untilResend, resendSignal)
        val subscription = c_2<Long>({
            if (countdownSeconds > 0) {
                countdownSeconds--
                resendCountdownText.set(countdownSeconds.toString())
            }
        }, { })
        source.b(subscription)
        countdownSubscription = subscription
    }

    companion object
}
