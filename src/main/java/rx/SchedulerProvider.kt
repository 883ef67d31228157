package rx

import io.reactivex.Scheduler

/**
 * Schedulers handed to the view models, so the Rx chains subscribe on io() and observe on ui().
 */
interface SchedulerProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
    fun computation(): Scheduler
}
